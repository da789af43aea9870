/*
 * One feedback button option mapped from JSON, plus two unannotated state flags, isSelected and
 * isDisable.
 */
package com.renretix.models.models.shopdetail

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FeedbackButtonMessage : Serializable {

    @SerializedName("text")
    lateinit var text: String

    @SerializedName("type")
    lateinit var type: String

    @SerializedName("disable")
    lateinit var disable: ArrayList<String>

    var isSelected: Boolean = false

    var isDisable: Boolean = false
}
