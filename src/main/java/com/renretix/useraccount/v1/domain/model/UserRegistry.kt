package com.renretix.useraccount.v1.domain.model

import com.renretix.models.errors.ConnectionError
import io.reactivex.Single

/**
 * Logs users in and registers them; [onError] hears a failure before the stream fails.
 */
interface UserRegistry {
    fun login(
        credentials: Credentials,
        socialProvider: SocialProvider,
        onError: ((Throwable, ConnectionError, Boolean) -> Unit)?
    ): Single<User>

    fun registerUser(
        user: User,
        credentials: ClassicCredentials,
        emailVerifiedByCode: Boolean,
        onError: ((Throwable, ConnectionError, Boolean) -> Unit)?
    ): Single<User>
}
