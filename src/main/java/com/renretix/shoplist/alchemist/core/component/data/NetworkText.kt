package com.renretix.shoplist.alchemist.core.component.data

import com.google.gson.annotations.SerializedName

/** The content of a text (or tag) component: the text it shows. */
data class NetworkText(
    @SerializedName("text")
    private val _text: String? = null
) : Content {
    val text: String
        get() = _text.orEmpty()
}
