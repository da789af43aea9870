/*
 * Turns the domain login and registration calls into AuthClient requests and maps the replies back
 * to the domain User. Credentials become a UserLoginDT through toLoginDT, and a LoginUserResult
 * becomes a User through toUser. Registration chains a register request and a login request in one
 * Single. On failure, the optional onError callback gets the throwable, a freshly built default
 * ConnectionError and false, and the error still reaches the subscriber.
 */
package com.renretix.useraccount.v1.infrastructure.repositories

import com.renretix.models.apidata.UserLoginDT
import com.renretix.models.apidata.auth.RegisterUserRequest
import com.renretix.models.errors.ConnectionError
import com.renretix.models.results.LoginUserResult
import com.renretix.useraccount.v1.domain.model.ClassicCredentials
import com.renretix.useraccount.v1.domain.model.Credentials
import com.renretix.useraccount.v1.domain.model.SocialCredentials
import com.renretix.useraccount.v1.domain.model.SocialProvider
import com.renretix.useraccount.v1.domain.model.User
import com.renretix.useraccount.v1.domain.model.UserRegistry
import com.renretix.useraccount.v1.infrastructure.apiClients.AuthClient
import io.reactivex.Single

/**
 * Logs in and registers straight against the auth endpoints. The app replaces it with its own
 * registry, which also keeps the session.
 */
internal class NetworkUserRegistry(private val authClient: AuthClient) : UserRegistry {

    /**
     * doOnError only observes, so the Single still fails after onError has run; a null onError is
     * skipped.
     */
    override fun login(
        credentials: Credentials,
        socialProvider: SocialProvider,
        onError: ((Throwable, ConnectionError, Boolean) -> Unit)?
    ): Single<User> = authClient.login(true, credentials.toLoginDT(socialProvider))
        .map { it.toUser() }
        .doOnError { onError?.invoke(it, ConnectionError.Builder().build(), false) }

    /**
     * Registers the account, then logs it in with the same e-mail and password.
     */
    override fun registerUser(
        user: User,
        credentials: ClassicCredentials,
        emailVerifiedByCode: Boolean,
        onError: ((Throwable, ConnectionError, Boolean) -> Unit)?
    ): Single<User> {
        // A missing countryId is sent as 0L. emailVerified is set only when the code step verified
        // the e-mail; otherwise the request keeps its own value.
        val request = RegisterUserRequest(
            user.name, user.lastName, credentials.email, credentials.password,
            null, credentials.countryId ?: 0L, null
        ).apply { if (emailVerifiedByCode) emailVerified = true }
        return authClient.register(request)
            .flatMap { registered ->
                user.id = registered.id
                user.hash = registered.hash
                user.avatar = registered.avatar
                user.email = credentials.email
                user.isNew = true
                // The provider passed here has no effect, because toLoginDT never reads it for
                // ClassicCredentials. The following map drops this login reply and emits the
                // updated user instead.
                authClient.login(true, credentials.toLoginDT(SocialProvider.FACEBOOK))
            }
            .map { user }
            .doOnError { onError?.invoke(it, ConnectionError.Builder().build(), false) }
    }

    /**
     * Classic credentials fill e-mail, password and, when present, countryId. Social ones put the
     * token in fbtoken for FACEBOOK and in googletoken for every other provider.
     */
    private fun Credentials.toLoginDT(socialProvider: SocialProvider) = UserLoginDT().also { dt ->
        when (this) {
            is ClassicCredentials -> {
                dt.email = email
                dt.password = password
                countryId?.let { dt.countryId = it }
            }
            is SocialCredentials -> if (socialProvider == SocialProvider.FACEBOOK) dt.fbtoken = token else dt.googletoken = token
        }
    }

    /**
     * A null user in the reply gives a User with empty names, a null id, hash, avatar and e-mail,
     * and isNew false.
     */
    private fun LoginUserResult.toUser() = User(user?.name.orEmpty(), user?.lastName.orEmpty()).apply {
        id = this@toUser.user?.id
        hash = this@toUser.user?.hash
        avatar = this@toUser.user?.avatar
        email = this@toUser.user?.email
        isNew = this@toUser.user?.newUserCreated ?: false
    }
}
