/*
 * Holds one coupon as read from JSON. Gson maps each key named in @SerializedName onto a property,
 * so a Kotlin property can be renamed freely, but changing a key string stops that value from
 * being filled. Only id and isRedemption are in the primary constructor. The generated equals,
 * hashCode, toString and copy therefore use just those two, and copy() resets every body property
 * to its initial value.
 */
package com.renretix.vouchers.domain.model

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.shopping.Shop

import java.io.Serializable

data class Coupon(
    @SerializedName("id")
    val id: Long,
    @SerializedName("isRedemption")
    val isRedemption: Boolean,
) : Serializable {

    @SerializedName("attributes")
    var attributes: Attributes? = null

    @SerializedName("cities")
    var cities: List<City>? = null

    @SerializedName("startDate")
    var startDate: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("termsAndConditions")
    var termsAndConditions: String? = null

    @SerializedName("value")
    var value: String? = null

    @SerializedName("textToShare")
    var textToShare: String? = null

    @SerializedName("shareDescription")
    var shareDescription: String? = null

    @SerializedName("ownDelivery")
    var isOwnDelivery: Boolean = false

    /**
     * The PERCENTAGE constant below holds the same text as the discountType value that this
     * deprecation message points to.
     */
    @Deprecated("use attributes.discountType='PERCENTAGE")
    @SerializedName("isPercentage")
    var isPercentage: Boolean = false

    /**
     * products and restaurants start as empty lists rather than null, so they can be iterated
     * without a null check.
     */
    @SerializedName("products")
    var products: List<Long> = ArrayList()

    @SerializedName("restaurants")
    var restaurants: List<Shop> = ArrayList()

    @SerializedName("businessTypes")
    @Deprecated("use businessTypesData.businessType")
    var businessTypes: List<String>? = null

    @SerializedName("businessTypesData")
    var businessTypesData: List<BusinessTypesDatum>? = null

    @SerializedName("expiryDate")
    @Deprecated("parse expiryDateTimestamp instead")
    var expiryDate: String? = null

    @SerializedName("canStartInCart")
    var canStartInCart: Boolean? = null

    /**
     * Unlike the nullable startDateTimestamp, this is non-null with a 0L initializer, so a reader
     * must treat 0 specially to tell "unset" from a real time.
     */
    @SerializedName("expiryDateTimestamp")
    var expiryDateTimestamp: Long = 0L

    @SerializedName("startDateTimestamp")
    var startDateTimestamp: Long? = null

    @SerializedName("reservation")
    var reservation: Boolean? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("batchId")
    var batchId: String? = null

    @SerializedName("campaignId")
    var campaignId: Long? = null

    @SerializedName("recipientIntegrationId")
    var recipientIntegrationId: String? = null

    @SerializedName("usageCounter")
    var usageCounter: Long? = null

    @SerializedName("usageLimit")
    var usageLimit: Long? = null

    @SerializedName("available")
    var available: Boolean? = null

    @SerializedName("created")
    var created: String? = null

    // key spelled as it comes in the response
    @SerializedName("curreny")
    var currency: String? = null

    /**
     * These string constants give callers fixed values to compare against instead of repeated
     * literals.
     */
    companion object {
        const val VALUE = "VALUE"
        const val PERCENTAGE = "PERCENTAGE"
        const val FREE_SHIPPING = "FREE_SHIPPING"
    }
}
