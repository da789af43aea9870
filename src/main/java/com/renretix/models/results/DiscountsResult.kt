package com.renretix.models.results

import java.io.Serializable

/**
 * A discount the cart applies: its type (e.g. "VOUCHER"), what it is called and how much it takes off and who pays for it.
 */
data class DiscountsResult(
    val type: String = "",
    val name: String? = null,
    val amount: Double = 0.0,
    val paidBy: String? = null,
) : Serializable
