package com.renretix.models.agevalidation

import com.renretix.models.models.location.AgeRestriction

/**
 * Whether the user is old enough for a shop's age restriction.
 */
interface AgeValidationDataSource {

    fun isAdultUser(ageRestriction: AgeRestriction?): Boolean
}
