package com.renretix.useraccount.v1.domain.actions

import com.renretix.models.errors.ConnectionError
import com.renretix.useraccount.v1.domain.model.ClassicCredentials
import com.renretix.useraccount.v1.domain.model.Credentials
import com.renretix.useraccount.v1.domain.model.InvalidCredentialsException
import com.renretix.useraccount.v1.domain.model.User
import com.renretix.useraccount.v1.domain.model.UserRegistry
import io.reactivex.Single

/**
 * Use case that registers a user.
 *
 * @property userRegistry the registry implementation.
 */
class RegisterUser(private val userRegistry: UserRegistry) {
    /**
     * Creates and logins a user with their credentials, without email verification by code.
     *
     * @param user user's information (name, last name, phone, etc)
     * @param credentials credentials to create an account (email, password)
     * @return A [Single] with the [User]'s information.
     */
    operator fun invoke(user: User, credentials: Credentials): Single<User> {
        // Registers with emailVerifiedByCode false and no error callback.
        return invoke(user, credentials, false)
    }

    /**
     * Creates and logins a user with their credentials.
     *
     * @param user user's information (name, last name, phone, etc)
     * @param credentials credentials to create an account (email, password)
     * @return A [Single] with the [User]'s information.
     */
    operator fun invoke(
        user: User,
        credentials: Credentials,
        emailVerifiedByCode: Boolean,
        error: ((Throwable, ConnectionError, Boolean) -> Unit)? = null
    ): Single<User> {
        // Only ClassicCredentials reach the registry. Any other Credentials fail with
        // InvalidCredentialsException, and the error callback is not invoked in that case.
        return if (credentials is ClassicCredentials) {
            userRegistry.registerUser(user, credentials, emailVerifiedByCode, error)
        } else {
            Single.error(InvalidCredentialsException())
        }
    }
}
