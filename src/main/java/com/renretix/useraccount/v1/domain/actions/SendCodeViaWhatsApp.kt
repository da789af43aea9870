package com.renretix.useraccount.v1.domain.actions

import com.renretix.useraccount.v1.domain.model.PhoneValidationService
import io.reactivex.Completable

/**
 * Use case that sends a validation code to a phone number via WhatsApp.
 *
 */
class SendCodeViaWhatsApp(private val phoneValidationService: PhoneValidationService) {
    /**
     * Sends a validation code to an phone via WhatsApp.
     *
     * @param phone the phone to send the code to.
     */
    operator fun invoke(phone: String): Completable {
        // Emits no value; completion or the service's error is all the caller receives.
        return phoneValidationService.sendViaWhatsApp(phone)
    }
}
