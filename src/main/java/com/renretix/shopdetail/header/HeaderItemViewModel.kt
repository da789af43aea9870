package com.renretix.shopdetail.header

import androidx.annotation.ColorInt
import java.io.Serializable

/**
 * A banner row of the shop header: one or two lines of text, each on its colour.
 */
class HeaderItemViewModel(
    val description: String,
    val secondDescription: String?,
    @ColorInt val color: Int,
    @ColorInt val secondColor: Int
) : Serializable {
    constructor(description: String, @ColorInt color: Int) : this(description, null, color, color)
}
