package com.renretix.models.results

import java.io.Serializable

/**
 * A reward the cart earns (e.g. type CASHBACK): how much, who pays it and how its value reads.
 */
data class Reward(
    val amount: Double,
    val id: Long,
    val name: String?,
    val paidBy: String?,
    val type: String?,
    val value: Double,
    val valueType: String?,
) : Serializable
