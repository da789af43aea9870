/*
 * Contract for an age-validation strategy, covering whether the user was checked, whether they are
 * adult, and which view asks them.
 */
package com.renretix.agevalidation

import android.content.Context

interface AgeValidationState {
    fun isAdultUser(): Boolean

    fun ageValidationChecked(): Boolean

    fun getNewValidationView(context: Context): BasicAgeValidation

    /**
     * True unless the user has been checked and found adult.
     */
    fun isRestricted(): Boolean = !isAdultUser() && ageValidationChecked() || ! ageValidationChecked()
}
