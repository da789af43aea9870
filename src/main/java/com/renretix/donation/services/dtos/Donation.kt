/*
 * Carries one donation's campaign, amount, order, provider and country as a payload that Gson maps
 * by key.
 */
package com.renretix.donation.services.dtos

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin names countryId and userEmail serialize as "country" and "email", and cardToken and
 * userEmail may be null.
 */
data class Donation(
    @field:SerializedName("campaignId")
    val campaignId: String,

    @field:SerializedName("amount")
    val amount: Double,

    @field:SerializedName("orderId")
    val orderId: Int,

    @field:SerializedName("provider")
    val provider: String,

    @field:SerializedName("country")
    val countryId: Int,

    @field:SerializedName("cardToken")
    val cardToken: String?,

    @field:SerializedName("email")
    val userEmail: String?
)
