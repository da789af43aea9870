package com.renretix.shoplist.businesslogic.entities.pickup

/** How long it takes to reach a pick-up shop: the text to show and the value in seconds. */
data class Duration(
    val text: String,
    val value: Long,
)
