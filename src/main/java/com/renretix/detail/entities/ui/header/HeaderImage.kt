package com.renretix.detail.entities.ui.header

import androidx.annotation.DrawableRes

/**
 * The header's picture (url) and the drawables shown for the logo and the background.
 */
data class HeaderImage(
    val imageHeader: String,
    @DrawableRes val imageLogo: Int,
    @DrawableRes val backgroundImage: Int
)
