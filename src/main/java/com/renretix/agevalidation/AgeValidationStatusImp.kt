/*
 * Adapts an age-validation state to the AgeValidationStatus interface, forwarding both checks to
 * it unchanged.
 */
package com.renretix.agevalidation

import com.renretix.detail.entities.ui.AgeValidationStatus

class AgeValidationStatusImp(private val ageValidationState: AgeValidationState) : AgeValidationStatus {
    override fun ageValidationChecked(): Boolean {
        return ageValidationState.ageValidationChecked()
    }

    override fun isAdultUser(): Boolean {
        return ageValidationState.isAdultUser()
    }
}
