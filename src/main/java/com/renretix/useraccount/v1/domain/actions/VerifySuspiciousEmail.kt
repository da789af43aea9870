package com.renretix.useraccount.v1.domain.actions

import com.renretix.useraccount.v1.domain.model.CannotVerifyEmailException
import com.renretix.useraccount.v1.infrastructure.repositories.AuthRepository
import io.reactivex.Completable

/**
 * Asks the backend whether an e-mail address may register. Completes for an address it accepts;
 * fails with [CannotVerifyEmailException] for one it can't verify, or with the request's error.
 */
class VerifySuspiciousEmail(private val authRepository: AuthRepository) {
    operator fun invoke(email: String): Completable = Completable.create { emitter ->
        authRepository.verifyEmail(
            email,
            success = { result ->
                if (result.valid) emitter.onComplete() else emitter.tryOnError(CannotVerifyEmailException())
            },
            error = { throwable, _, _ -> emitter.tryOnError(throwable) }
        )
    }
}
