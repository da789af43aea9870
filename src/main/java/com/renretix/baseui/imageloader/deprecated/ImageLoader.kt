/*
 * Keeps the older ImageLoader API in front of the Glide request of utils.imageloader. Each load or
 * cancel call builds a fresh GlideRequest, which hands every option on to its own RequestGlide and
 * returns itself so calls chain. Nothing is shared between requests besides the application
 * context.
 */
package com.renretix.baseui.imageloader.deprecated

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.renretix.utils.imageloader.implementations.RequestGlide
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Starts an image request; each request is the app's Glide request behind this older API.
 */
@Deprecated("Old version")
class ImageLoader(context: Context) {
    /**
     * The application context is kept instead of the one passed, so the loader holds no reference
     * to the caller's context, such as an activity.
     */
    private val context: Context = context.applicationContext

    private fun request(): Request = GlideRequest(context)

    /**
     * Cancels through a new request, so the cancel goes only by the image view and not by the
     * state of any earlier request.
     */
    fun cancelLoad(imageView: ImageView) = request().cancelLoad(imageView)

    fun load(url: String): Request = request().load(url)

    fun load(uri: Uri): Request = request().load(uri)

    fun load(resourceId: Int): Request = request().load(resourceId)

    fun load(file: File): Request = request().load(file)

    /** This API's request, handing every call on to the Glide request of utils.imageloader. */
    private class GlideRequest(context: Context) : Request(context) {
        // One RequestGlide per request. Every override below forwards to it and, apart from into
        // and cancelLoad, returns this request for chaining.
        private val glide = RequestGlide(context)

        override fun load(file: File): Request = apply { glide.load(file) }

        override fun load(uri: Uri): Request = apply { glide.load(uri) }

        override fun load(resourceId: Int): Request = apply { glide.load(resourceId) }

        override fun load(url: String): Request = apply { glide.load(url) }

        override fun placeholder(drawable: Drawable): Request = apply { glide.placeholder(drawable) }

        override fun placeholder(resourceId: Int): Request = apply { glide.placeholder(resourceId) }

        override fun error(resourceId: Int): Request = apply { glide.error(resourceId) }

        override fun transform(transformation: Transformation): Request = apply { glide.transform(transformation) }

        override fun withCrossFade(): Request = apply { glide.withCrossFade() }

        override fun withRoundedCorners(cornerRadius: Int): Request = apply { glide.withRoundedCorners(cornerRadius) }

        override fun withRoundedCorners(
            cornerRadius: Int,
            margin: Int,
            cornerType: RoundedCornersTransformation.CornerType
        ): Request = apply { glide.withRoundedCorners(cornerRadius, margin, cornerType) }

        override fun into(imageView: ImageView) = glide.into(imageView)

        override fun into(target: Target) = glide.into(target)

        override fun cancelLoad(imageView: ImageView) = glide.cancelLoad(imageView)

        override fun callback(callback: Callback): Request = apply { glide.callback(callback) }
    }
}
