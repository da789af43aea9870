package com.renretix.baseui.utils.image

import androidx.annotation.DrawableRes
import com.renretix.baseui.R

/**
 * The "no photo" drawable for each size of product image.
 */
enum class NoPhotoType(@DrawableRes val drawable: Int) {
    TYPE_45(R.drawable.no_photo_placeholder_45)
}
