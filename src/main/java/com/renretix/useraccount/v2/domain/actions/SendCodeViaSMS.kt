package com.renretix.useraccount.v2.domain.actions

import com.renretix.useraccount.v2.domain.model.PhoneValidationService
import io.reactivex.Completable

/**
 * Sends the validation code to the phone by SMS.
 */
class SendCodeViaSMS(private val phoneValidationService: PhoneValidationService) {
    operator fun invoke(phone: String): Completable = phoneValidationService.sendViaSMS(phone)
}
