package com.renretix.cart.service.repository.models

import com.google.gson.annotations.SerializedName

/** A saved cart: the cart itself and its lines whose availability changed since it was saved. */
data class SavedCartResult(
    @SerializedName("cart")
    val cart: GetCartResult?,
    @SerializedName("modifiedItems")
    val modifiedItems: List<CartItemsResult>?,
)
