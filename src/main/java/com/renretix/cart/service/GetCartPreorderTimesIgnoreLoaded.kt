/*
 * Single shared instance that satisfies the loaded callback's type; invoke ignores both the
 * version and the delivery-date list.
 */
package com.renretix.cart.service

import com.renretix.cart.service.repository.type.PreOrderVersion
import com.renretix.models.models.shopping.DeliveryDate

/** No-op loaded callback for CartManager.getCartPreorderTimes. */
internal object GetCartPreorderTimesIgnoreLoaded : (PreOrderVersion, List<DeliveryDate>) -> Unit {
    override fun invoke(version: PreOrderVersion, deliveryDates: List<DeliveryDate>) { }
}
