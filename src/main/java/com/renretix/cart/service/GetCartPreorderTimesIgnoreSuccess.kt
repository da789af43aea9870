/*
 * Stateless singleton passed where a success handler is required; each call discards the
 * PreOrderVersion and the delivery dates.
 */
package com.renretix.cart.service

import com.renretix.cart.service.repository.type.PreOrderVersion
import com.renretix.models.models.shopping.DeliveryDate

/** No-op success callback for CartManager.getCartPreorderTimes. */
internal object GetCartPreorderTimesIgnoreSuccess : (PreOrderVersion, List<DeliveryDate>) -> Unit {
    override fun invoke(version: PreOrderVersion, deliveryDates: List<DeliveryDate>) { }
}
