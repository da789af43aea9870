/*
 * Chooses the age-validation state for a country's age restriction: the date-of-birth state or the
 * yes/no state.
 */
package com.renretix.agevalidation

import com.renretix.models.models.location.AgeRestriction

class AgeValidationInstanceMaker(
        var birthday: AgeValidationStateBirthday,
        var binary: AgeValidationStateBinary) {

    /**
     * A null restriction, or any type string other than DATE_OF_BIRTH, falls back to the binary
     * state.
     */
    fun getInstance(restriction: AgeRestriction?): AgeValidationState =
            if (restriction?.ageValdiationType == AgeValidationType.DATE_OF_BIRTH.toString()) birthday else binary
}
