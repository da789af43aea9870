package com.renretix.models.models.loyalty

import java.io.Serializable

/**
 * A benefit an order earned in a loyalty program and that is still to be sent: the order and its
 * shop, when it was placed and its total, and the benefit (amount and name) with the date it is
 * sent on.
 */
data class LoyaltyBenefit(
    val orderId: Long = 0L,
    val partnerId: Long = 0L,
    val partnerName: String = "",
    val registeredDate: String = "",
    val totalAmount: Double = 0.0,
    val benefit: Int = 0,
    val benefitName: String = "",
    val dateWhenSend: String = ""
) : Serializable
