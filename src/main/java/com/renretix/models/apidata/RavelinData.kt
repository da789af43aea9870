package com.renretix.models.apidata

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The fraud-check data sent with an order paid by card in the countries that ask for it: the
 * device and the card paid with.
 */
class RavelinData : Serializable {
    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("card")
    var card: Card? = null

    companion object {
        const val METHOD_TYPE = "card"
    }
}
