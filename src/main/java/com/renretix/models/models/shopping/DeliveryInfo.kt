package com.renretix.models.models.shopping

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Who delivers a shop's orders, described for the user.
 */
class DeliveryInfo : Serializable {
    @SerializedName("typeDescription")
    var typeDescription: String? = null
}
