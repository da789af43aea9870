/*
 * Holds the attributes object nested inside a coupon, mapped by Gson mostly from capitalized keys,
 * while isOnlinePayment and title use camel-case keys. Fields keep their initial values (zero,
 * false, an empty list or null) when a key is absent. Most fields can only be read from outside,
 * and the private ones appear only in toString.
 */
package com.renretix.models.models.coupon

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Attributes : Serializable {

    @SerializedName("AgentId")
    private var agentId = 0

    @SerializedName("CountryId")
    var countryId = 0

    @SerializedName("DiscountAmount")
    var discountAmount = 0.0
        private set

    @SerializedName("PeyaPays")
    var isPeyaPays = false
        private set

    @SerializedName("Reason")
    private var reason: String? = null

    /**
     * Starts as an empty list, so a payload without BusinessTypes still leaves a usable list.
     */
    @SerializedName("BusinessTypes")
    val businessTypes: MutableList<String> = ArrayList()

    @SerializedName("RestaurantIds")
    private var restaurantIds: String? = null

    @SerializedName("isOnlinePayment")
    val isOnlinePayment: Boolean? = false

    @SerializedName("title")
    var title: String? = null
        private set

    /**
     * This is the only public way to change title, since its setter is private. Gson still fills
     * the field directly from the title key.
     */
    fun setName(title: String) {
        this.title = title
    }

    override fun toString(): String {
        return "Attributes [" +
                "peyaPays=" + isPeyaPays +
                ", countryId=" + countryId +
                ", agentId=" + agentId +
                ", discountAmount=" + discountAmount +
                ", reason=" + reason +
                ", restaurantIds=" + restaurantIds +
                ", businessTypes" + businessTypes +
                ", isOnlinePayment=" + isOnlinePayment +
                "]"
    }
}
