package com.renretix.cart.service.repository.models

import com.google.gson.annotations.SerializedName
import com.renretix.models.results.CartItemOptionGroupResult
import java.io.Serializable

/**
 * One line of the cart as the cart service answers it.
 */
data class CartItemsResult(
    @SerializedName("guid")
    val guid: String,
    @SerializedName("product")
    val product: Long,
    @SerializedName("name")
    val name: String?,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("subtotal")
    val subtotal: Double,
    @SerializedName("optionGroups")
    val optionGroups: List<CartItemOptionGroupResult>?,
    @SerializedName("subtotalNoDiscount")
    val subtotalNoDiscount: Double,
    @SerializedName("notes")
    val notes: String?,
    @SerializedName("availability")
    val availability: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("isDonationProduct")
    val isDonationProduct: Boolean,
) : Serializable
