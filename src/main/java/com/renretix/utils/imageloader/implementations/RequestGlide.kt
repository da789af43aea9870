/*
 * Wraps one Glide drawable RequestBuilder behind ImageLoader's Request. A load call starts a new
 * builder for the context, each option call replaces request with the builder Glide returns, and
 * into starts the load. Calls must come in that order, load first.
 */
package com.renretix.utils.imageloader.implementations

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.renretix.utils.imageloader.Callback
import com.renretix.utils.imageloader.Request
import com.renretix.utils.imageloader.Target
import com.renretix.utils.imageloader.Transformation
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * The image request of ImageLoader, run by Glide: each call adds to one Glide request, which
 * into() starts.
 */
class RequestGlide(private val context: Context) : Request(context) {

    /**
     * Any option call or into before the first load throws, because this lateinit property is
     * still unset.
     */
    private lateinit var request: RequestBuilder<Drawable>

    /**
     * Each load starts over, so options set before it are dropped.
     */
    private fun start(model: Any?): Request = apply { request = Glide.with(context).load(model) }

    override fun load(string: String?): Request = start(string)

    override fun load(file: File): Request = start(file)

    override fun load(uri: Uri): Request = start(uri)

    override fun load(resourceId: Int): Request = start(resourceId)

    override fun placeholder(resourceId: Int): Request = apply { request = request.placeholder(resourceId) }

    override fun placeholder(drawable: Drawable): Request = apply { request = request.placeholder(drawable) }

    override fun error(resourceId: Int): Request = apply { request = request.error(resourceId) }

    /** [callback] is a [Callback]; anything else is ignored. */
    override fun callback(callback: Any): Request = apply {
        val imageCallback = callback as? Callback ?: return@apply
        // Glide's listener replaces one set earlier, so only the last callback given is told.
        request = request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: com.bumptech.glide.request.target.Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                imageCallback.onError()
                // Returning false lets Glide go on to show the error drawable on the target.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: com.bumptech.glide.request.target.Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                imageCallback.onSuccess()
                // Returning false lets Glide set the image on the target as usual.
                return false
            }
        })
    }

    override fun withCrossFade(): Request = apply { request = request.transition(DrawableTransitionOptions.withCrossFade()) }

    override fun withRoundedCorners(
        cornerRadius: Int,
        margin: Int,
        cornerType: RoundedCornersTransformation.CornerType
    ): Request = apply {
        val resources = context.resources
        // Both ints are dimension resource ids turned into pixels. A margin of 0 means no margin,
        // since 0 names no resource. A radius dimen of 8dp gives 16 px on a screen of density 2.
        val marginPx = if (margin == 0) 0 else resources.getDimensionPixelSize(margin)
        // Glide keeps one bitmap transformation per request, so this and transform replace each
        // other, and the last one called applies.
        request = request.transform(
            RoundedCornersTransformation(resources.getDimensionPixelSize(cornerRadius), marginPx, cornerType)
        )
    }

    override fun withRoundedCorners(cornerRadius: Int): Request =
        withRoundedCorners(cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL)

    override fun transform(transformation: Transformation): Request = apply { request = request.transform(transformation) }

    override fun into(imageView: ImageView) {
        // Starts the load into the view; Glide first cancels any earlier load on that view.
        request.into(imageView)
    }

    override fun into(target: Target) {
        request.into(target)
    }

    override fun cancelLoad(imageView: ImageView) {
        // Clears whatever request is on the view, whichever Request started it.
        Glide.with(context).clear(imageView)
    }
}
