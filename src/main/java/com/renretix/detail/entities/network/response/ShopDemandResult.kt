package com.renretix.detail.entities.network.response

import com.google.gson.annotations.SerializedName
import com.renretix.detail.entities.domain.DemandDomain
import com.renretix.detail.entities.ui.DemandCapacity

/**
 * A shop's demand as the service sends it: its capacity, the message to show and which orders it
 * still takes (as soon as possible, pre-order).
 */
data class ShopDemandResult(
    @SerializedName("capacity") val capacity: String? = null,
    @SerializedName("message") val message: ShopDemandMessage? = null,
    @SerializedName("rules") val rules: ShopDemandRules? = null
)

/**
 * The demand message: a title and its text (the full-capacity dialog shows both, the demand cell
 * the text).
 */
data class ShopDemandMessage(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String = ""
)

data class ShopDemandRules(
    @SerializedName("asap") val asap: Boolean = false,
    @SerializedName("preorder") val preorder: Boolean = false
)

fun ShopDemandResult.asDomainModel() = DemandDomain(DemandCapacity.from(capacity), message)
