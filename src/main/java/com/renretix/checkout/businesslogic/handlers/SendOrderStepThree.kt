package com.renretix.checkout.businesslogic.handlers

import com.renretix.checkout.businesslogic.entities.CheckoutViewInteractions
import com.renretix.checkout.businesslogic.entities.SendOrderStep
import com.renretix.checkout.businesslogic.viewmodels.CheckOutViewModel
import com.renretix.checkout.services.repositories.PostTermsAndConditions
import com.renretix.commons.util.functions.launchTask
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository

/**
 * The terms and conditions: terms the country asks for that the user hasn't checked stop the order
 * and the screen points at them; terms checked but not the latest version are accepted with the
 * order (posted without waiting for the answer), then step four runs.
 */
class SendOrderStepThree(
    stepFour: SendOrderStepFour,
    private val checkOutViewModel: CheckOutViewModel,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val postTermsAndConditions: PostTermsAndConditions,
    private val locationDataRepository: LocationDataRepository,
) : SendOrderStep() {

    init {
        setNextStep(stepFour)
    }

    override suspend fun isValid() {
        val terms = checkoutStateRepository.termsAndConditions
        if (terms != null && terms.error.isEmpty() && !checkoutStateRepository.isTermsAndConditionsChecked) {
            checkOutViewModel.setCheckoutViewInteractions(CheckoutViewInteractions.TERMS_AND_CONDITIONS_NOT_CHECKED, null)
            return
        }
        if (terms != null && terms.error.isEmpty() && !terms.haveLatestVersionAproved) {
            val countryId = locationDataRepository.countryId
            launchTask {
                postTermsAndConditions(countryId)
            }
        }
        goNext()
    }
}
