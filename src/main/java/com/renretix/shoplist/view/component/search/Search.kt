package com.renretix.shoplist.view.component.search

import com.google.gson.annotations.SerializedName
import com.renretix.shoplist.alchemist.core.component.data.Content

/** The content of the shop list's search bar: the text it shows before the user searches. */
data class Search(
    @SerializedName("placeholder")
    val placeholder: String? = null
) : Content
