package com.renretix.useraccount.v1.domain.model

import com.renretix.servicecore.internal.cache.CustomCache
import com.renretix.servicecore.repositories.AppInitRepository
import com.renretix.useraccount.v1.delivery.accountValidation.AccountValidationInteractor
import com.renretix.useraccount.v1.domain.actions.GetAccountValidationStatus
import com.renretix.useraccount.v1.infrastructure.RxBus
import com.renretix.useraccount.v1.infrastructure.model.PhoneValidationEvent
import io.reactivex.Single

/**
 * Asks the server which validations the account has done. When the phone validation is still
 * available and not performed, it starts the validation flow from [origin] and answers with the
 * outcome the flow posts on the bus; the app init answer cached for the old user data is dropped
 * after a successful validation.
 */
class AccountValidationCoordinator internal constructor(
    private val getAccountValidationStatus: GetAccountValidationStatus,
    private val accountValidationInteractor: AccountValidationInteractor,
    private val rxBus: RxBus,
    private val appInitRepository: AppInitRepository,
    private val customCache: CustomCache
) {

    fun checkIfValidated(origin: String): Single<Boolean> =
        getAccountValidationStatus().flatMap { status ->
            if (status.needsPhoneValidation()) validatePhone(origin) else Single.just(true)
        }

    private fun AccountValidationStatus.needsPhoneValidation(): Boolean =
        ValidationMethod.PHONE !in performed && ValidationMethod.PHONE in available

    private fun validatePhone(origin: String): Single<Boolean> =
        rxBus.toObservable()
            .ofType(PhoneValidationEvent::class.java)
            .firstOrError()
            .map { it.isValidated }
            .doOnSubscribe { accountValidationInteractor.triggerPhoneValidationFlow(origin) }
            .doOnSuccess { validated -> onValidationFinished(validated) }

    private fun onValidationFinished(validated: Boolean) {
        if (validated) {
            customCache.deleteIfExists(appInitRepository.getAppInitPath())
            accountValidationInteractor.showPhoneValidationSuccessMessage()
        } else {
            accountValidationInteractor.showPhoneValidationErrorMessage()
        }
    }
}
