package com.renretix.presenters.terms.api

import com.renretix.models.models.payment.TermsAndConditionsModel

/**
 * The links of the terms and conditions' text: the terms themselves and the privacy policy.
 */
interface TermsAndConditionsCallbackClick {
    fun termsAndConditionsClicked(termsAndConditionsModel: TermsAndConditionsModel)

    fun policyClicked(termsAndConditionsModel: TermsAndConditionsModel)
}
