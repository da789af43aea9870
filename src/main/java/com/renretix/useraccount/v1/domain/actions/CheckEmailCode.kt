package com.renretix.useraccount.v1.domain.actions

import com.renretix.useraccount.v1.domain.model.EmailValidationService
import com.renretix.useraccount.v1.domain.model.UserMetadata
import io.reactivex.Single

/**
 * Use case that checks validation code.
 *
 */
class CheckEmailCode(private val emailValidationService: EmailValidationService) {
    /**
     * Checks validation code.
     *
     * @param code the code to check email with.
     */
    operator fun invoke(code: String): Single<UserMetadata> {
        // Passes the code through unchanged; metadata and errors both come from the service's
        // Single.
        return emailValidationService.check(code)
    }
}
