package com.renretix.detail.entities.ui

import android.widget.ImageView
import androidx.annotation.DimenRes
import com.renretix.R

/**
 * How the carousel's banners are sized: the image height and scale, and the screen margin of a
 * banner that is alone or one of several.
 */
data class BannerConfiguration(
    @DimenRes val maxHeight: Int = R.dimen.dimen_150dp,
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    @DimenRes val marginScreenWidthSingle: Int = R.dimen.dimen_16dp,
    @DimenRes val marginScreenWidthMultiple: Int = R.dimen.dimen_28dp
)
