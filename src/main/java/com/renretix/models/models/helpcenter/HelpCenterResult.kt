package com.renretix.models.models.helpcenter

import com.google.gson.annotations.SerializedName

/**
 * The help-center service's answer: the address of the help page for the user (and order).
 */
data class HelpCenterResult(
    @SerializedName("url") val url: String?
)
