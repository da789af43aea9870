/*
 * Holds one cart as a web-service result. It carries the cart's identity, location, items and
 * discounts, payment choice, wallet use and delivery time, and it breaks the money down into food,
 * shipping, tax and total amounts. It extends WSResult. Gson reads and writes each property under
 * the key given in its @SerializedName. Renaming a property therefore leaves the JSON keys
 * unchanged, but editing an annotation string changes the key that property uses.
 */
package com.renretix.cart.service.repository.models

import com.google.gson.annotations.SerializedName
import com.renretix.cart.service.repository.models.ncr.BrandCampaignDiscount
import com.renretix.models.results.DiscountsResult
import com.renretix.models.results.PaymentMethodResult
import com.renretix.models.results.WSResult

/**
 * Each JSON key matches its property name except subtotal, which is stored in orderSubtotal. Eight
 * properties have Kotlin defaults, which apply when the class is built from Kotlin code: address,
 * restaurant and deliveryZone default to 0, pickUp to true, and items, discounts, rewards and
 * brandCampaignDiscount to null. Every other property must be passed. The nullable properties are
 * items, discounts, productWarning, rewards and brandCampaignDiscount, so each needs a null check
 * before use. The two campaign helpers below do this with a safe call and orEmpty.
 */
data class GetCartResult(
    @SerializedName("guid")
    val guid: String,
    @SerializedName("address")
    val address: Int = 0,
    @SerializedName("restaurant")
    val restaurant: Int = 0,
    @SerializedName("deliveryZone")
    val deliveryZone: Int = 0,
    @SerializedName("needsToAdd")
    val needsToAdd: Double,
    @SerializedName("items")
    val items: ArrayList<CartItemsResult>? = null,
    @SerializedName("discounts")
    val discounts: ArrayList<DiscountsResult>? = null,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lng")
    val lng: Double,
    @SerializedName("minDeliveryAmount")
    val minDeliveryAmount: Double,
    @SerializedName("menu")
    val menu: Double,
    @SerializedName("ttl")
    val ttl: Double,
    @SerializedName("discount")
    val discount: Double,
    @SerializedName("pickUp")
    val pickUp: Boolean = true,
    @SerializedName("paymentMethod")
    val paymentMethod: PaymentMethodResult,
    @SerializedName("notes")
    val notes: String,
    @SerializedName("tags")
    val tags: Map<String, Int>,
    @SerializedName("foodAmountNoDiscount")
    val foodAmountNoDiscount: Double,
    @SerializedName("foodItemsAmount")
    val foodItemsAmount: Double,
    @SerializedName("foodTaxAmount")
    val foodTaxAmount: Double,
    @SerializedName("foodAmount")
    val foodAmount: Double,
    @SerializedName("shippingAmountNoDiscount")
    val shippingAmountNoDiscount: Double,
    @SerializedName("shippingTaxAmount")
    val shippingTaxAmount: Double,
    @SerializedName("shippingAmount")
    val shippingAmount: Double,
    @SerializedName("total")
    val total: Double,
    @SerializedName("taxes")
    val taxes: Double,
    @SerializedName("voucher")
    val voucher: String,
    @SerializedName("deliveryTime")
    val deliveryTime: DeliveryTimeResult,
    @SerializedName("addressPhone")
    val addressPhone: String,
    @SerializedName("useWalletBalance")
    val useWalletBalance: Boolean,
    @SerializedName("walletBalanceToUse")
    val walletBalanceToUse: Double,
    @SerializedName("walletBalanceRemaining")
    val walletBalanceRemaining: Double,
    @SerializedName("registeredDate")
    val registeredDate: String,
    @SerializedName("businessType")
    val businessType: String,
    @SerializedName("subtotal")
    val orderSubtotal: Double,
    @SerializedName("productWarning")
    val productWarning: String?,
    @SerializedName("rewards")
    val rewards: ArrayList<Reward>? = null,
    @SerializedName("brandCampaignDiscount")
    val brandCampaignDiscount: BrandCampaignDiscount? = null
) : WSResult() {
    /** The brand campaign's code, or an empty string without a campaign. */
    fun safeBrandCampaignDiscountCode(): String = brandCampaignDiscount?.code.orEmpty()

    /** The brand campaign's message, or an empty string without a campaign. */
    fun safeBrandCampaignDiscountMessage(): String = brandCampaignDiscount?.message.orEmpty()
}
