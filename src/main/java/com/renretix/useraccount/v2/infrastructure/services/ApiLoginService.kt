/*
 * Logs a user in through the remote auth API with email, Facebook, Google or phone credentials.
 * Each public entry point puts the raw country id and one kind of credential into a
 * LoginCredentialsRequest and hands it to the shared login pipeline. That pipeline first resolves
 * the device-auth feature flag, then adds device data only when the flag is on, calls the auth
 * client with the network call on the IO scheduler, and maps the response to a LoggedUser.
 */
package com.renretix.useraccount.v2.infrastructure.services

import com.renretix.models.fwf.FwfResult
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.useraccount.v2.delivery.utils.FeatureFlags
import com.renretix.useraccount.v2.domain.model.EmailCredentials
import com.renretix.useraccount.v2.domain.model.LoggedUser
import com.renretix.useraccount.v2.domain.model.PhoneCredentials
import com.renretix.useraccount.v2.domain.model.SocialCredentials
import com.renretix.useraccount.v2.domain.service.LoginService
import com.renretix.useraccount.v2.infrastructure.apiClients.AuthClient
import com.renretix.useraccount.v2.infrastructure.model.LoginResponse
import com.renretix.useraccount.v2.infrastructure.services.device.DeviceDataProvider
import com.renretix.useraccount.v2.infrastructure.services.mapper.LoggedUserMapper
import com.renretix.useraccount.v2.infrastructure.services.utils.FwfRxAdapter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlin.reflect.KAnnotatedElement

class ApiLoginService(
    private val apiClient: ApiClient,
    private val loggedUserMapper: LoggedUserMapper,
    private val fwfRxAdapter: FwfRxAdapter,
    private val deviceDataProvider: DeviceDataProvider
) : LoginService {

    /**
     * Builds a new AuthClient on every call; the source argument is the client method reference
     * being invoked, which is why login passes AuthClient::login.
     */
    private fun createClient(source: KAnnotatedElement): AuthClient {
        return apiClient.create(AuthClient::class, source)
    }

    private fun createLoginRequest(
        flagResult: FwfResult,
        loginRequestCredentials: AuthClient.LoginCredentialsRequest
    ): AuthClient.LoginCredentialsRequest {
        // When the flag is on, copy replaces only the device field and leaves every credential
        // field as the caller set it. When it is off, the request is sent without device data.
        return if (flagResult.isEnabled) {
            val data = deviceDataProvider.data
            loginRequestCredentials.copy(device = AuthClient.DeviceDataRequest(data.id, data.description))
        } else {
            loginRequestCredentials
        }
    }

    /**
     * Reads the same AUTH_WITH_DEVICE flag that registration uses, passing false as the second
     * argument of getFeature.
     */
    private fun getAuthWithDeviceFlag(): Single<FwfResult> {
        return fwfRxAdapter.getFeature(FeatureFlags.AUTH_WITH_DEVICE.value, false)
    }

    private fun login(loginRequestCredentials: AuthClient.LoginCredentialsRequest): Single<LoggedUser> {
        // The flag has to emit before the request can be built, because its result decides whether
        // device data is added. If the flag lookup fails, the error passes straight through
        // flatMap and no login call is made.
        return getAuthWithDeviceFlag().flatMap { flagResult ->
            val request = createLoginRequest(flagResult, loginRequestCredentials)
            createClient(AuthClient::login)
                .login(request)
                .subscribeOn(Schedulers.io())
        }.mapToLoggedUser()
    }

    /**
     * Defined as a private extension so that every login variant maps its response to the domain
     * model once, after flatMap.
     */
    private fun Single<LoginResponse>.mapToLoggedUser() = map { loggedUserMapper.loggedUserFrom(it) }

    /**
     * Email login is the only variant that sends a password; countryId is unwrapped from CountryId
     * to its raw id.
     */
    override fun loginWithEmail(credentials: EmailCredentials): Single<LoggedUser> {
        val loginRequestCredentials = AuthClient.LoginCredentialsRequest(
            countryId = credentials.countryId.id,
            email = credentials.email,
            password = credentials.password
        )
        return login(loginRequestCredentials)
    }

    /**
     * Facebook and Google login differ only in which token field they fill, and both take the
     * token as given in SocialCredentials.
     */
    override fun loginWithFacebook(credentials: SocialCredentials): Single<LoggedUser> {
        val loginRequestCredentials = AuthClient.LoginCredentialsRequest(
            countryId = credentials.countryId.id,
            facebookToken = credentials.token
        )
        return login(loginRequestCredentials)
    }

    override fun loginWithGoogle(credentials: SocialCredentials): Single<LoggedUser> {
        val loginRequestCredentials = AuthClient.LoginCredentialsRequest(
            countryId = credentials.countryId.id,
            googleToken = credentials.token
        )
        return login(loginRequestCredentials)
    }

    /**
     * The phone token is unwrapped from its holder and sent as its plain value.
     */
    override fun loginWithPhone(credentials: PhoneCredentials): Single<LoggedUser> {
        val loginRequestCredentials = AuthClient.LoginCredentialsRequest(
            countryId = credentials.countryId.id,
            phoneToken = credentials.token.value
        )
        return login(loginRequestCredentials)
    }
}
