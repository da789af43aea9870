package com.renretix.orderstatus.services.dtos

import com.google.gson.annotations.SerializedName

/**
 * One of the user's current orders, as the home carousel shows it: the shop's name, the current
 * step's text and time, and the actions the order allows.
 */
data class Order(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("code") val code: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("business") val business: String? = null,
    @SerializedName("vendor") val vendor: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("time") val time: String? = null,
    @SerializedName("riderName") val riderName: String = "",
    @SerializedName("actions") val actions: List<Action> = emptyList()
)

/**
 * Something the order's screens may offer (order details, map, chat, review, ...), by its code.
 */
data class Action(
    @SerializedName("code") val code: String? = null,
    @SerializedName("activated") val activated: Boolean? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("params") val params: List<Param>? = null
)

data class Param(
    @SerializedName("key") val key: String? = null,
    @SerializedName("value") val value: String? = null
)
