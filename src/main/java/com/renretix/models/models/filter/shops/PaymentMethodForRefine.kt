package com.renretix.models.models.filter.shops

import java.io.Serializable

/**
 * A payment method as the refine filters list it, or a header of that list (online or not):
 * the background says its place in its group (alone, top, middle, bottom).
 */
class PaymentMethodForRefine : Serializable {
    var paymentMethodId: Long = 0
    var descriptionES: String = ""
    var isOnline: Boolean = false
    var totalRestaurantsInvolved: Int = 0
    var background: String? = null
    var isSelected: Boolean = false
    var isHeader: Boolean = false
    var headerType: String? = null
}
