/*
 * Carries one benefit text, which defaults to an empty string and is non-null.
 */
package com.renretix.vouchers.domain.model

import com.renretix.models.extensions.empty

data class CouponHolderValues(
    val benefitText: String = String.empty(),
)
