package com.renretix.models.models.plus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A Plus subscription plan and its current terms.
 */
class PlusPlan : Serializable {
    @SerializedName("currentConfig")
    var currentConfig: PlanConfig = PlanConfig()
}
