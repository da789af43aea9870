package com.renretix.stamps.services.dtos

import com.google.gson.annotations.SerializedName

/**
 * A shop's stamp card of the user: [count] stamps collected of the [needed] that give the reward.
 */
data class Stamp(
    @SerializedName("restaurantId") val shopId: Long,
    @SerializedName("businessType") val businessType: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("logo") val logo: String?,
    @SerializedName("expirationDate") val expirationDate: String?,
    @SerializedName("count") val count: Int,
    @SerializedName("needed") val needed: Int,
    @SerializedName("expired") val expired: Boolean
)
