package com.renretix.cart.service

import com.renretix.cart.service.repository.type.PreOrderVersion
import com.renretix.models.models.shopping.DeliveryDate

/** No-op selection callback for CartManager.getSelectedDeliveryTime. */
internal object GetSelectedDeliveryTimeIgnoreSelection : (PreOrderVersion, DeliveryDate, List<DeliveryDate>) -> Unit {
    /**
     * Returns Unit as an expression; the version, the chosen date and the list are ignored.
     */
    override fun invoke(
        p1: PreOrderVersion,
        p2: DeliveryDate,
        p3: List<DeliveryDate>,
    ) = Unit
}
