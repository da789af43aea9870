/*
 * Declares the older request contract, where one of the `load` overloads chooses the source and
 * `into` both targets the result and ends the chain. Options such as placeholders, transforms,
 * cross-fade, rounded corners and callbacks are chainable `Request` returns. `placeholderAndError`
 * is the only concrete method and is built from the abstract ones.
 */
package com.renretix.baseui.imageloader.deprecated

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

@Deprecated("Old version")
abstract class Request(private val context: Context) {

    abstract fun load(file: File): Request

    abstract fun load(uri: Uri): Request

    abstract fun load(resourceId: Int): Request

    abstract fun load(url: String): Request

    abstract fun placeholder(drawable: Drawable): Request

    abstract fun placeholder(@DrawableRes resourceId: Int): Request

    abstract fun error(@DrawableRes resourceId: Int): Request

    abstract fun transform(transformation: Transformation): Request

    abstract fun withCrossFade(): Request

    abstract fun withRoundedCorners(@DimenRes cornerRadius: Int): Request

    /**
     * A one-argument call resolves to the overload above, because Kotlin prefers the candidate
     * that needs no default values. Here the margin is a dimension id defaulting to 0, and corners
     * default to ALL.
     */
    abstract fun withRoundedCorners(@DimenRes cornerRadius: Int, @DimenRes margin: Int = 0, cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL): Request

    /**
     * Sets the same drawable id as both placeholder and error image.
     */
    fun placeholderAndError(@DrawableRes resourceId: Int): Request {
        return placeholder(resourceId)
            .error(resourceId)
    }

    abstract fun into(imageView: ImageView)

    abstract fun into(target: Target)

    /**
     * Takes the view whose load is cancelled, so a cancel is tied to one ImageView.
     */
    abstract fun cancelLoad(imageView: ImageView)

    abstract fun callback(callback: Callback): Request
}
