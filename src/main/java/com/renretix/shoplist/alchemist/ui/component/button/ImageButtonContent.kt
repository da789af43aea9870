package com.renretix.shoplist.alchemist.ui.component.button

import com.google.gson.annotations.SerializedName
import com.renretix.shoplist.alchemist.core.component.data.Content

/** The content of an image button: its picture's url and its title. */
data class ImageButtonContent(
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("title")
    val title: String? = null
) : Content
