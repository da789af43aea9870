package com.renretix.checkout.businesslogic.tracking

import com.renretix.models.models.shopping.DeliveryDate

/**
 * A pre-order slot offered at checkout, with how many orders it still takes.
 */
data class PreOrderOptions(
    val deliveryDate: DeliveryDate,
    val orderAvailable: Int
)
