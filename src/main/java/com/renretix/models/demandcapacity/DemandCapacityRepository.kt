package com.renretix.models.demandcapacity

import com.renretix.models.models.shopping.DeliveryDate

/**
 * The shops' delivery capacity: whether the check is on, and whether a delivery time still has
 * room, with the delivery dates that have.
 */
interface DemandCapacityRepository {

    fun checkDeliveryTimeCapacity(
        shop: Long,
        checkCapacity: Boolean,
        onSuccess: (Boolean?, Boolean?, List<DeliveryDate>) -> Unit
    )

    fun getCheckCapacityFlag(onSuccess: (Boolean) -> Unit)
}
