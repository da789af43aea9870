/*
 * In-app message parsed from JSON by getInAppMessage.
 */
package com.renretix.models.models

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import com.renretix.models.extensions.empty

class InAppMessage {
    var type: String = String.empty()
    /**
     * Gson matches this field by its own name.
     */
    var messange: String = String.empty()
    /**
     * Reads the JSON key "btns".
     */
    @SerializedName("btns")
    var buttons: MutableList<InAppMessageButton> = mutableListOf()

    companion object {
        // Builds a new Gson on each call.
        fun getInAppMessage(content: String): InAppMessage {
            return Gson().fromJson(content, InAppMessage::class.java)
        }
    }
}
