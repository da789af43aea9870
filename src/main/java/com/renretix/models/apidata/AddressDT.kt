package com.renretix.models.apidata

import com.google.gson.annotations.SerializedName

/**
 * The body of the user address requests (save, update): the address fields the backend stores.
 * Fields left null are left out of the JSON.
 */
data class AddressDT(
    @SerializedName("street")
    val street: String? = null,
    @SerializedName("doorNumber")
    val doorNumber: String? = null,
    @SerializedName("corner")
    val corner: String? = null,
    @SerializedName("complement")
    val complement: String? = null,
    @SerializedName("notes")
    val notes: String? = null,
    @SerializedName("alias")
    val alias: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("zipCode")
    val zipCode: String? = null,
    @SerializedName("latitude")
    val latitude: String? = null,
    @SerializedName("longitude")
    val longitude: String? = null,
    @SerializedName("area")
    val areaId: Long? = null,
    @SerializedName("validated")
    val isValidated: Boolean = false
)
