package com.renretix.models.models.shopping

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty
import java.io.Serializable

/**
 * One opening slot of a shop: the day and the start and end times ("HH:mm" or "HH:mm:ss").
 */
class RestaurantSchedule : Serializable {
    @SerializedName("day")
    var day: Int = 0

    @SerializedName("from")
    var start: String = String.empty()

    @SerializedName("to")
    var end: String = String.empty()
}
