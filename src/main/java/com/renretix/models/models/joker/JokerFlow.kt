package com.renretix.models.models.joker

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user's run through a Joker offer. Whether the user accepted the offer, whether the flow
 * finished (an order was placed with it) and the shop it was for are kept for the whole app.
 */
class JokerFlow : Serializable {
    @SerializedName("available")
    var isAvailable: Boolean = false

    companion object {
        @JvmStatic
        var isAccepted: Boolean = false

        @JvmStatic
        var isFinished: Boolean = false

        @JvmStatic
        var shopId: Long? = null
    }
}
