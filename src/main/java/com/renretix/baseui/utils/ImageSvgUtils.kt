package com.renretix.baseui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/**
 * Loads vector (svg) drawables the way every API level reads them, into an image or beside a text.
 */
object ImageSvgUtils {

    /**
     * Where beside a text the drawable goes.
     */
    enum class ImageSvgUtilsPosition {
        START
    }

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable? =
        AppCompatResources.getDrawable(context, drawableRes)

    @JvmStatic
    fun loadDrawable(context: Context, @DrawableRes drawableRes: Int, imageView: ImageView) {
        imageView.setImageDrawable(getDrawable(context, drawableRes))
    }

    @JvmStatic
    fun loadDrawable(context: Context, @DrawableRes drawableRes: Int, textView: TextView, position: ImageSvgUtilsPosition) {
        val drawable = getDrawable(context, drawableRes)
        when (position) {
            ImageSvgUtilsPosition.START -> textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        }
    }
}
