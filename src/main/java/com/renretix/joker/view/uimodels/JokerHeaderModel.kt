/*
 * Pairs a list of Tier values with a currency symbol string.
 */
package com.renretix.joker.view.uimodels

import com.renretix.models.models.joker.Tier

data class JokerHeaderModel(
    val tiers: List<Tier>,
    val currencySymbol: String
)
