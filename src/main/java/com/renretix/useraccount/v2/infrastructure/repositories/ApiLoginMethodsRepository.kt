/*
 * Looks up which login methods a user has, by email, phone validation token and country, and maps
 * the API answer to a domain LoginMethods value. findBy calls the client and recovers from errors
 * through createOnErrorFlow, which turns an HTTP error whose parsed body code equals
 * NON_LOGIN_METHODS into a substitute response and passes every other error on. Each response,
 * real or substituted, then goes through mapToLoginMethods, which chooses social methods, password
 * or no methods.
 */
package com.renretix.useraccount.v2.infrastructure.repositories

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import com.renretix.servicecore.internal.model.WSError
import com.renretix.useraccount.v2.domain.model.LoginMethods
import com.renretix.useraccount.v2.domain.model.PasswordMethod
import com.renretix.useraccount.v2.domain.model.SocialMethods
import com.renretix.useraccount.v2.domain.model.SocialType
import com.renretix.useraccount.v2.domain.model.ValidationToken
import com.renretix.useraccount.v2.domain.model.WithoutMethods
import com.renretix.useraccount.v2.domain.repository.LoginMethodsRepository
import com.renretix.useraccount.v2.infrastructure.apiClients.LoginMethodsClient
import com.renretix.useraccount.v2.infrastructure.model.FoundLoginMethodsResponse
import com.renretix.useraccount.v2.infrastructure.model.LoginMethodsResponse
import io.reactivex.Single
import java.util.Locale
import retrofit2.HttpException

@Instrumented
internal class ApiLoginMethodsRepository(private val loginMethodsClient: LoginMethodsClient, private val gson: Gson) :
    LoginMethodsRepository {

    companion object {
        /**
         * The code field parsed from an HTTP error body is compared with this value; only a match
         * is turned into a successful result.
         */
        const val NON_LOGIN_METHODS = "NON_ASSOCIATED_USR"
    }

    private fun createNonLoginMethodsResponse(): FoundLoginMethodsResponse {
        // Substitute payload, so the error case reaches the same mapping step in findBy as a real
        // response.
        return FoundLoginMethodsResponse(LoginMethodsResponse(false))
    }

    // A user without associated login methods is reported as an HTTP error; turn it into an empty result.
    private fun createOnErrorFlow(error: Throwable): Single<FoundLoginMethodsResponse> {
        // Failures that are not HttpException carry no error body to inspect, so they propagate
        // unchanged.
        if (error !is HttpException) return Single.error(error)
        val errorCode = getPeyaErrorCode(error)
        if (errorCode == NON_LOGIN_METHODS) {
            return Single.just(createNonLoginMethodsResponse())
        }
        return Single.error(error)
    }

    private fun createSocialMethods(response: LoginMethodsResponse): SocialMethods {
        val result = mutableListOf<SocialType>()
        response.social.forEach {
            // Names are matched case-insensitively against the enum constant names by uppercasing
            // with a fixed English locale, so the device locale cannot change the result. Names
            // with no matching constant are dropped, and a repeated name is added again.
            SocialType.values().firstOrNull { type -> type.name == it.uppercase(Locale.ENGLISH) }?.let { socialType ->
                result.add(socialType)
            }
        }
        return SocialMethods(result)
    }

    private fun getPeyaErrorCode(exception: HttpException): String? {
        // Any failure while reading or parsing the error body is caught and yields null, so
        // createOnErrorFlow then re-emits the original HTTP error.
        return runCatching { parseHttpException(exception) }.getOrNull()?.code
    }

    private fun mapToLoginMethods(response: LoginMethodsResponse): LoginMethods {
        // Social methods take precedence: a response with one social entry and password true maps
        // to SocialMethods. A non-empty social list whose names all fail to match still yields
        // SocialMethods with an empty list.
        return when {
            response.social.isNotEmpty() -> createSocialMethods(response)
            response.password -> PasswordMethod
            else -> WithoutMethods
        }
    }

    private fun parseHttpException(error: HttpException): WSError {
        return gson.fromJson(error.response()?.errorBody()?.string(), WSError::class.java)
    }

    override fun findBy(email: String, phoneToken: ValidationToken, countryId: Long): Single<LoginMethods> {
        // The client takes the token value first, then the email and the country. Error recovery
        // sits before map, so a recovered response is mapped like a normal one, while errors
        // thrown inside map are not recovered.
        return loginMethodsClient.find(phoneToken.value, email, countryId)
            .onErrorResumeNext { createOnErrorFlow(it) }
            .map { mapToLoginMethods(it.loginMethods) }
    }
}
