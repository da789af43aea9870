package com.renretix.models.models.plus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A Plus subscription plan (its id, as subscribing and cancelling name it) and its current terms.
 */
class PlusPlan : Serializable {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("currentConfig")
    var currentConfig: PlanConfig = PlanConfig()
}
