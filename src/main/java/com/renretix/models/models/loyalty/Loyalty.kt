package com.renretix.models.models.loyalty

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The stamps loyalty program of the user's country: whether it runs and its dates ("MM/dd/yyyy").
 */
class Loyalty : Serializable {
    @SerializedName("active")
    var isActive: Boolean = false

    @SerializedName("startDate")
    var startDate: String? = null

    @SerializedName("endDate")
    var endDate: String? = null
}
