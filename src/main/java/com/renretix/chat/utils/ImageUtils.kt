/*
 * Loads images from a URL with Glide in two ways. One is asynchronous, into an ImageView as a
 * circular drawable. The other is blocking, returning a circle-cropped Bitmap.
 */
package com.renretix.chat.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import java.util.concurrent.Future

internal object ImageUtils {
    fun displayRoundImageFromUrl(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        // centerCrop fills the target's bounds before the circular mask is applied. dontAnimate
        // shows the bitmap without a transition.
        val options: RequestOptions =
            RequestOptions()
                .centerCrop()
                .dontAnimate()
        Glide.with(context).asBitmap().apply(options).load(url)
            .into(object : BitmapImageViewTarget(imageView) {
                // Replaces the default behaviour of setting the bitmap directly: the bitmap is
                // wrapped in a RoundedBitmapDrawable made circular.
                override fun setResource(resource: Bitmap?) {
                    val drawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
                    drawable.setCircular(true)
                    imageView.setImageDrawable(drawable)
                }
            })
    }

    fun getImageAsBitmap(context: Context, url: String): Bitmap? {
        val future: Future<Bitmap> = Glide.with(context).asBitmap()
            .load(url)
            .apply(RequestOptions().optionalCircleCrop())
            .submit()
        // future.get() blocks the calling thread until the load finishes, so this must not run on
        // the main thread. Any failure or interruption returns null.
        return try {
            future.get()
        } catch (e: Exception) {
            null
        }
    }
}
