package com.renretix.checkout.businesslogic.entities

/** A row of the delivery-type dialog: delivery or pick-up, and whether it is the chosen one. */
class DeliveryTypeItem(
    var isSelected: Boolean,
    val name: String,
)
