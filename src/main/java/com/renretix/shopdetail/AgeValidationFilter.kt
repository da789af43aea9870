/*
 * Predicate that is true only for AgeValidationViewModel items.
 */
package com.renretix.shopdetail

import com.renretix.agevalidation.AgeValidationViewModel

object AgeValidationFilter : (Any) -> Boolean {
    override fun invoke(item: Any) = item is AgeValidationViewModel
}
