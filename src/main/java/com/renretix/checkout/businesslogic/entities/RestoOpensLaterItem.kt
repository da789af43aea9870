package com.renretix.checkout.businesslogic.entities

/** An option of the "the shop opens later" dialog (order for later, or choose another time), and whether it is chosen. */
class RestoOpensLaterItem(
    var isSelected: Boolean,
    val name: String,
)
