/*
 * Collects the options for one image load as mutable fields, each set either directly or through a
 * method that stores the value and returns the same builder, so calls can be chained.
 * `Request.build` and the `Request.load` extension take a lambda with this builder as receiver, so
 * callers configure a load inside that block. Resource ids and drawables are kept in separate
 * fields, and setting one never clears the other.
 */
package com.renretix.baseui.imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

class LoadRequestBuilder {
    @DrawableRes
    var placeholderResId: Int? = null
    /**
     * Sits alongside `placeholderResId` rather than replacing it, so both may be non-null at once.
     */
    var placeholderDrawable: Drawable? = null

    @DrawableRes
    var errorResId: Int? = null
    var errorDrawable: Drawable? = null
    var transformation: Transformation? = null
    var crossFade: Boolean = false
    @DimenRes
    var cornerRadius: Int? = null
    var imageBlurRadius: Int? = null

    /**
     * Starts as no-op lambdas, so whoever runs the load can invoke the callbacks without a null
     * check.
     */
    var onSuccess: (drawable: Drawable) -> Unit = {}
    var onError: () -> Unit = {}

    var target: ImageView? = null

    fun placeholder(@DrawableRes placeholderResId: Int): LoadRequestBuilder {
        this.placeholderResId = placeholderResId
        return this
    }

    fun placeholder(placeholderDrawable: Drawable): LoadRequestBuilder {
        this.placeholderDrawable = placeholderDrawable
        return this
    }

    fun error(@DrawableRes errorResId: Int): LoadRequestBuilder {
        this.errorResId = errorResId
        return this
    }

    fun error(errorDrawable: Drawable): LoadRequestBuilder {
        this.errorDrawable = errorDrawable
        return this
    }

    fun transform(transformation: Transformation): LoadRequestBuilder {
        this.transformation = transformation
        return this
    }

    fun withCrossFade(): LoadRequestBuilder {
        crossFade = true
        return this
    }

    fun withRoundedCorners(@DimenRes cornerRadius: Int): LoadRequestBuilder {
        this.cornerRadius = cornerRadius
        return this
    }

    fun withImageBlur(imageBlurRadius: Int): LoadRequestBuilder {
        this.imageBlurRadius = imageBlurRadius
        return this
    }

    fun target(target: ImageView) : LoadRequestBuilder {
        this.target = target
        return this
    }

    /**
     * Returns Unit, unlike the setters above, so `onSuccess` and `onError` can only end a chain.
     */
    fun onSuccess(onSuccess: (drawable: Drawable) -> Unit) {
        this.onSuccess = onSuccess
    }

    fun onError(onError: () -> Unit) {
        this.onError = onError
    }
}
