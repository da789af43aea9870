/*
 * Plain data holder: an id, a maximum amount, a currency symbol and integer values.
 */
package com.renretix.tips.businesslogic.entities

data class TipsConfiguration(
    val id: String,
    val maxAmount: Int,
    val currencySymbol: String,
    val values: List<Int>
)
