package com.renretix.useraccount.v1.domain.actions

import com.renretix.useraccount.v1.domain.model.EmailValidationService
import io.reactivex.Single

/**
 * Use case that sends a validation code to an email.
 *
 */
class SendCodeViaEmail(private val emailValidationService: EmailValidationService) {
    /**
     * Sends a validation code to an email.
     *
     * @param email the email to send the code to.
     */
    operator fun invoke(email: String): Single<Any> {
        // The result is typed Any, so callers can rely only on success or error, not on the value.
        return emailValidationService.send(email)
    }
}
