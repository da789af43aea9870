package com.renretix.models.apidata

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The install's attribution sent with a login or a registration: the referrer, the Google click
 * id and when the app was installed.
 */
class DataDT : Serializable {
    @SerializedName("rawTracking")
    var rawTracking: String? = null

    @SerializedName("gclid")
    var gclid: String? = null

    @SerializedName("clickDate")
    var clickDate: String? = null
}
