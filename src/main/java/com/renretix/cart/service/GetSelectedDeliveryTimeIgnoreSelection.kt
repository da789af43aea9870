/*
 * Shared singleton that matches the three-argument selection callback; it ignores the version, the
 * selected DeliveryDate and the full list.
 */
package com.renretix.cart.service

import com.renretix.cart.service.repository.type.PreOrderVersion
import com.renretix.models.models.shopping.DeliveryDate

/** No-op selection callback for CartManager.getSelectedDeliveryTime. */
internal object GetSelectedDeliveryTimeIgnoreSelection : (PreOrderVersion, DeliveryDate, List<DeliveryDate>) -> Unit {
    override fun invoke(
        version: PreOrderVersion,
        selectedDelivery: DeliveryDate,
        deliveryDates: List<DeliveryDate>,
    ) = Unit
}
