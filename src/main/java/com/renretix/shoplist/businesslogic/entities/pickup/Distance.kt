package com.renretix.shoplist.businesslogic.entities.pickup

/** How far a pick-up shop is: the text to show and the value in metres. */
data class Distance(
    val text: String,
    val value: Int,
)
