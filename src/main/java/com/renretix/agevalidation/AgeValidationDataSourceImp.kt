/*
 * Answers whether the user is adult by delegating to the age validation instance built for the
 * given restriction.
 */
package com.renretix.agevalidation

import com.renretix.models.agevalidation.AgeValidationDataSource
import com.renretix.models.models.location.AgeRestriction

class AgeValidationDataSourceImp(var ageValidationInstanceMaker: AgeValidationInstanceMaker) : AgeValidationDataSource {

    override fun isAdultUser(ageRestriction: AgeRestriction?): Boolean {
        ageRestriction?.run {
            val ageValidation = ageValidationInstanceMaker.getInstance(this)
            return ageValidation.isAdultUser()
        }
        // Without a restriction, the user counts as adult.
        return true
    }

}
