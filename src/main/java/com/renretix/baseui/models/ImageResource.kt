package com.renretix.baseui.models

import androidx.annotation.DrawableRes

/**
 * An image to load: its address, the drawable shown while it loads and the one shown when it fails.
 */
data class ImageResource(
    val url: String,
    @DrawableRes val placeholder: Int,
    @DrawableRes val error: Int
) {
    val isValidUrl: Boolean
        get() = url.isNotBlank()
}
