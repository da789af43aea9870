/*
 * Declares the contract for a loading request: `data` supplies the source, the chainable methods
 * add options, `build` applies a `LoadRequestBuilder` block, and `load` or `cancelLoad` start or
 * stop the work. `rounded` and `placeholderAndError` are built only from the abstract methods.
 */
package com.renretix.baseui.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.renretix.baseui.imageloader.transformations.RoundedCornersTransformation

abstract class Request(private val context: Context) {
    abstract fun<T> data(item: T): Request

    abstract fun target(target: ImageView)

    abstract fun placeholder(@DrawableRes resourceId: Int): Request

    abstract fun placeholder(drawable: Drawable): Request

    abstract fun error(@DrawableRes resourceId: Int): Request

    abstract fun error(drawable: Drawable): Request

    abstract fun transform(transformation: Transformation): Request

    abstract fun withCrossFade(): Request

    abstract fun load()

    abstract fun cancelLoad()

    abstract fun withRoundedCorners(@DimenRes cornerRadius: Int): Request

    abstract fun withImageBlur(imageBlurRadius: Int): Request

    /**
     * Turns the dimension resource into whole pixels, for example 8dp on a density-2 screen gives
     * 16, and passes that radius with a margin of 0.
     */
    fun rounded(@DimenRes radiusDimen: Int) : Request {
        val radius = context.resources.getDimensionPixelSize(radiusDimen)
        return transform(RoundedCornersTransformation(radius, 0))
    }

    /**
     * Uses one drawable id for both states; each call returns a `Request`, which is what allows
     * the chain.
     */
    fun placeholderAndError(@DrawableRes resourceId: Int): Request {
        return placeholder(resourceId)
            .error(resourceId)
    }

    abstract fun build(builder: LoadRequestBuilder.() -> Unit = {}): Request
}
