package com.renretix.cart.service.repository.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A reward the cart earns (cash back, stamps...), of the [type] named by [RewardType].
 */
data class Reward(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String?,
    @SerializedName("paidBy")
    val paidBy: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("value")
    val value: Double,
    @SerializedName("valueType")
    val valueType: String?,
) : Serializable
