/*
 * Maps one coupon from a web-service response through Gson and inherits the members of WSResult.
 * Many values have private setters or are private fields that Gson fills by reflection, so outside
 * code can only read them. Private fields such as usageCounter, startDate, campaignId and
 * usageLimit are exposed only through toString.
 */
package com.renretix.models.models.coupon

import com.google.gson.annotations.SerializedName
import com.renretix.models.results.WSResult
import java.io.Serializable

class Coupon : WSResult(), Serializable {

    @SerializedName("id")
    var id = 0

    @SerializedName("usageCounter")
    private var usageCounter = 0

    @SerializedName("startDate")
    private var startDate: String? = null

    @SerializedName("campaignId")
    private var campaignId = 0

    @SerializedName("recipientIntegrationId")
    private var recipientIntegrationId: String? = null

    @SerializedName("created")
    var created: String? = null

    @SerializedName("expiryDate")
    var expiryDate: String? = null
        private set

    @SerializedName("title")
    var title: String? = null

    @SerializedName("value")
    var value: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("attributes")
    var attributes: Attributes? = null
        private set

    @SerializedName("isRedemption")
    var isRedemption = false
        private set

    @SerializedName("restaurants")
    var restaurants: MutableList<RestaurantCoupon>? = null

    @SerializedName("usageLimit")
    private var usageLimit = 0

    /**
     * Reads the JSON key spelled curreny. The annotation string must match the payload key, even
     * if the property is renamed.
     */
    @SerializedName("curreny")
    var curreny: String? = null
        private set

    @SerializedName("ownDelivery")
    var isOwnDelivery = false
        private set

    /**
     * Holds product ids as Long and starts empty, so a missing products key yields an empty list
     * rather than null.
     */
    @SerializedName("products")
    var products: MutableList<Long> = ArrayList()

    @SerializedName("isPercentage")
    var isPercentage = false
        private set

    @SerializedName("available")
    var available = false

    /**
     * Builds a debug string that includes the private fields, which nothing else in this class
     * reads.
     */
    override fun toString(): String {
        return "Coupon [id=$id, usageCounter=$usageCounter, startDate=$startDate, campaignId=$campaignId, recipientIntegrationId=$recipientIntegrationId, created=$created, expiryDate=$expiryDate, title=$title, value=$value, description=$description, attributes=$attributes, isRedemption=$isRedemption, restaurants=$restaurants, usageLimit=$usageLimit, isOwnDelivery=$isOwnDelivery, products=$products, isPercentage=$isPercentage]"
    }
}
