package com.renretix.useraccount.v1.domain.actions

import com.renretix.models.errors.ConnectionError
import com.renretix.useraccount.v1.domain.model.Credentials
import com.renretix.useraccount.v1.domain.model.InvalidCredentialsException
import com.renretix.useraccount.v1.domain.model.SocialCredentials
import com.renretix.useraccount.v1.domain.model.SocialProvider
import com.renretix.useraccount.v1.domain.model.User
import com.renretix.useraccount.v1.domain.model.UserRegistry
import io.reactivex.Single

/**
 * Use case that logs in a user with a social provider.
 *
 * @property userRegistry the registry implementations.
 */
class LoginWithSocialProvider(private val userRegistry: UserRegistry) {
    /**
     * Logins a user with a social provider.
     *
     * @param credentials the credentials to use to log in on the respective social network.
     * @param socialProvider the social network to be used.
     * @param onError an optional [Function3] to be executed in case an error occurs.
     * @return A [Single] with the [User]'s information.
     */
    operator fun invoke(
        credentials: Credentials,
        socialProvider: SocialProvider,
        onError: ((Throwable, ConnectionError, Boolean) -> Unit)? = null
    ): Single<User> {
        // Only SocialCredentials reach the registry. Any other Credentials fail with
        // InvalidCredentialsException before the registry is called, and onError is not invoked
        // then.
        return if (credentials is SocialCredentials) {
            userRegistry.login(credentials, socialProvider, onError)
        } else {
            Single.error(InvalidCredentialsException())
        }
    }
}
