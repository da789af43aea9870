package com.renretix.detail.entities.ui.header

import androidx.annotation.DrawableRes

/**
 * The header's picture (url) and the drawables shown for the logo and the background.
 */
data class HeaderImage(
    val imageHeader: String,
    @DrawableRes val imageLogo: Int,
    @DrawableRes val backgroundImage: Int
) {
    /** What the header loads: the picture, the background while it loads and when it can't. */
    val url: String get() = imageHeader
    val placeHolder: Int @DrawableRes get() = backgroundImage
    val error: Int @DrawableRes get() = backgroundImage
}
