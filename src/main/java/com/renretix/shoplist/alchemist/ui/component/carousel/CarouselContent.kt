package com.renretix.shoplist.alchemist.ui.component.carousel

import com.google.gson.annotations.SerializedName
import com.renretix.shoplist.alchemist.core.component.data.Content

/** The content of a carousel: the title over its row of components. */
data class CarouselContent(
    @SerializedName("title")
    val title: String? = null
) : Content
