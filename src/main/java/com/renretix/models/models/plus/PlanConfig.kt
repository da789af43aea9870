package com.renretix.models.models.plus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The current terms of a Plus plan.
 */
class PlanConfig : Serializable {
    @SerializedName("monthlyFee")
    var monthlyFee: Double = 0.0
}
