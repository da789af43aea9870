/*
 * Gson-mapped record of one shop in the shop list, implementing ShopContent so the business logic
 * reads it through that interface. Each property binds to the JSON key of the same name. Text
 * fields default to an empty string, numbers to zero and flags to false.
 */
package com.renretix.shoplist.services.dtos.shoplist.content

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty
import com.renretix.shoplist.businesslogic.entities.shoplist.content.ShopContent

/**
 * Every parameter except channels has a default, so Kotlin callers must always pass channels, and
 * it is the only property that may be null.
 */
data class Shop(
    @SerializedName("shopperType") override val shopperType: String = String.empty(),
    @SerializedName("deliveryTime") override val deliveryTime: String = String.empty(),
    @SerializedName("discount") override val discount: Int = 0,
    @SerializedName("isNew") override val isNew: Boolean = false,
    @SerializedName("isGoldVip") override val isGoldVip: Boolean = false,
    @SerializedName("score") override val score: Double = 0.0,
    @SerializedName("channels") override val channels: List<Int>?,
    @SerializedName("name") override val name: String = String.empty(),
    @SerializedName("businessCategoryId") override val businessCategoryId: Int = 0,
    @SerializedName("logo") override val logo: String = String.empty(),
    @SerializedName("shippingAmount") override val shippingAmount: Int = 0,
    @SerializedName("shippingInfo") override val shippingInfo: String = String.empty(),
    @SerializedName("id") override val id: Long = 0,
    @SerializedName("businessType") override val businessType: String = String.empty(),
    @SerializedName("favorite") override val favorite: Boolean = false,
    @SerializedName("acceptsPreOrder") override val acceptsPreOrder: Boolean = false
) : ShopContent
