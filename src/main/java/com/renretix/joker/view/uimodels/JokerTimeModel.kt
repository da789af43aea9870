package com.renretix.joker.view.uimodels

/**
 * When the joker ends (a timestamp in milliseconds) and the currency its tiers are shown in.
 */
data class JokerTimeModel(
    val time: Long,
    val currency: String
)
