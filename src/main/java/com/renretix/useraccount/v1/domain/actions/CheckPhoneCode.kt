package com.renretix.useraccount.v1.domain.actions

import com.renretix.useraccount.v1.domain.model.PhoneValidationService
import io.reactivex.Single

/**
 * Use case that checks the code sent to a phone number.
 */
class CheckPhoneCode(private val phoneValidationService: PhoneValidationService) {
    /**
     * @return a [Single] with the validated phone number.
     */
    operator fun invoke(phone: String, code: String): Single<String> = phoneValidationService.check(phone, code)
}
