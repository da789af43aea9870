package com.renretix.useraccount.v2.domain.actions

import com.renretix.useraccount.v2.domain.model.PhoneValidationService
import com.renretix.useraccount.v2.domain.repository.ValidationTokenRepository
import io.reactivex.Completable

/**
 * Checks the code sent to the phone; the token the service gives back is saved for the phone login
 * and the account linking that follow.
 */
class CheckPhoneCode(
    private val phoneValidationService: PhoneValidationService,
    private val validationTokenRepository: ValidationTokenRepository
) {
    operator fun invoke(phone: String, code: String): Completable =
        phoneValidationService.check(phone, code)
            .doOnSuccess { validationTokenRepository.save(it) }
            .ignoreElement()
}
