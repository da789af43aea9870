/*
 * Maps a detailed coupon view from a web-service response through Gson and inherits WSResult.
 * Numeric and most boolean fields are nullable and stay null when their key is missing, while most
 * text fields start from String.empty(). The shop list is private and is reached only through
 * explicit accessors.
 */
package com.renretix.models.models.coupon

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.Shop
import com.renretix.models.results.WSResult
import java.io.Serializable

class CouponDetail : WSResult(), Serializable {

    /**
     * A nullable Long keeps a missing id distinct from zero, so callers must handle null.
     */
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("usageCounter")
    var usageCounter: Long? = null

    @SerializedName("campaignId")
    var campaignId: Long? = null

    @SerializedName("expiryDate")
    var expiryDate: String? = String.empty()

    @SerializedName("batchId")
    var batchId: String? = String.empty()

    @SerializedName("title")
    var title: String? = String.empty()

    @SerializedName("created")
    var created: String? = String.empty()

    @SerializedName("description")
    var description: String? = String.empty()

    @SerializedName("value")
    var value: String? = String.empty()

    /**
     * Exposed as currency while still reading the payload key spelled curreny.
     */
    @SerializedName("curreny")
    var currency: String? = String.empty()

    /**
     * Filled from the restaurants key but typed as a list of Shop.
     */
    @SerializedName("restaurants")
    private var shops: List<Shop>? = null

    fun getShops(): List<Shop>? {
        return shops
    }

    fun setShops(shops: List<Shop>?) {
        this.shops = shops
    }

    @SerializedName("attributes")
    var attributes: Attributes? = null

    @SerializedName("isRedemption")
    var isRedemption: Boolean? = null

    @SerializedName("usageLimit")
    var usageLimit: Long? = null

    /**
     * Declared val, so only Gson's reflective write can change it from false. The same holds for
     * termsAndCondition, which reads the termsAndConditions key.
     */
    @SerializedName("ownDelivery")
    val isOwnDelivery: Boolean? = false

    @SerializedName("available")
    var available: Boolean? = null

    @SerializedName("businessTypes")
    var businessTypes: List<String>? = null

    /**
     * This is a non-null Boolean that stays false when the key is absent.
     */
    @SerializedName("isPercentage")
    var isPercentage: Boolean = false

    @SerializedName("termsAndConditions")
    val termsAndCondition: String? = ""

}
