package com.renretix.models.models.coupon

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A shop a coupon can be used in, as the coupon payload lists it.
 */
class RestaurantCoupon : Serializable {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("name")
    var name: String? = null
}
