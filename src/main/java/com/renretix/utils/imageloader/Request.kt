/*
 * Describes an image load as a chain of calls. A load() overload picks the source, and the option
 * setters each return a Request so they can be chained. An into() call then ends the chain by
 * delivering the image to a view or a Target. Subclasses supply every step except the combined
 * placeholder and error setter.
 */
package com.renretix.utils.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

@Deprecated("base-ui")
abstract class Request(private val context: Context) {

    /** A null url (an answer without that image) shows the placeholder, if one is set. */
    abstract fun load(string: String?): Request

    abstract fun load(file: File): Request

    abstract fun load(uri: Uri): Request

    abstract fun load(resourceId: Int): Request

    abstract fun placeholder(@DrawableRes resourceId: Int): Request

    abstract fun placeholder(drawable: Drawable): Request

    /**
     * Chains the two abstract setters with the same drawable, so the view shows it both while
     * loading and when the load fails.
     */
    fun placeholderAndError(@DrawableRes resourceId: Int): Request =
        placeholder(resourceId).error(resourceId)

    abstract fun error(@DrawableRes resourceId: Int): Request

    abstract fun callback(callback: Any): Request

    abstract fun withCrossFade(): Request

    abstract fun withRoundedCorners(
        @DimenRes cornerRadius: Int,
        @DimenRes margin: Int = 0,
        cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL,
    ): Request

    /**
     * A call with only a radius resolves to this overload, not the defaulted one, because Kotlin
     * prefers the candidate that needs no default arguments.
     */
    abstract fun withRoundedCorners(@DimenRes cornerRadius: Int): Request

    abstract fun transform(transformation: Transformation): Request

    /**
     * Ends the chain, so the option calls have to come before it.
     */
    abstract fun into(imageView: ImageView)

    abstract fun into(target: Target)

    abstract fun cancelLoad(imageView: ImageView)
}
