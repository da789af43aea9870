/*
 * Builds and runs one Glide load. data() stores the model, and the option methods and build() fill
 * a LoadRequestBuilder. load() then turns those options into a Glide request on the builder's
 * target image view. The target must be set, by target() or build(), before load() is called;
 * otherwise load() does nothing. cancelLoad clears whatever the target is showing.
 */
package com.renretix.baseui.imageloader.implementations

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.renretix.baseui.imageloader.LoadRequestBuilder
import com.renretix.baseui.imageloader.Request
import com.renretix.baseui.imageloader.Transformation
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * The image request run by Glide: the data set with data(), the options of its LoadRequestBuilder,
 * and load() into the builder's target.
 */
class RequestGlide(private val context: Context) : Request(context) {

    /**
     * Of any type, passed straight to Glide's load; it stays null until data() runs.
     */
    private var item: Any? = null
    private var options = LoadRequestBuilder()

    override fun <T> data(item: T): Request {
        this.item = item
        return this
    }

    override fun target(target: ImageView) {
        options.target(target)
    }

    override fun placeholder(resourceId: Int): Request = apply { options.placeholder(resourceId) }

    override fun placeholder(drawable: Drawable): Request = apply { options.placeholder(drawable) }

    override fun error(resourceId: Int): Request = apply { options.error(resourceId) }

    override fun error(drawable: Drawable): Request = apply { options.error(drawable) }

    override fun transform(transformation: Transformation): Request = apply { options.transform(transformation) }

    override fun withCrossFade(): Request = apply { options.withCrossFade() }

    override fun withRoundedCorners(cornerRadius: Int): Request = apply { options.withRoundedCorners(cornerRadius) }

    override fun withImageBlur(imageBlurRadius: Int): Request = apply { options.withImageBlur(imageBlurRadius) }

    /**
     * Runs the block with the options as receiver, so one call can set several options at once,
     * the target among them.
     */
    override fun build(builder: LoadRequestBuilder.() -> Unit): Request = apply { options.builder() }

    override fun load() {
        val target = options.target ?: return
        var request = GlideApp.with(target).load(item)
        options.placeholderResId?.let { request = request.placeholder(it) }
        options.placeholderDrawable?.let { request = request.placeholder(it) }
        options.errorResId?.let { request = request.error(it) }
        options.errorDrawable?.let { request = request.error(it) }
        // Applied in this order: the caller's transformation, then rounded corners, then blur.
        // cornerRadius is a dimension resource id turned into pixels here, with no margin. With
        // only a blur radius of 10 set, the list holds just BlurTransformation(10).
        val transformations = listOfNotNull<Transformation>(
            options.transformation,
            options.cornerRadius?.let { RoundedCornersTransformation(context.resources.getDimensionPixelSize(it), 0) },
            options.imageBlurRadius?.let { BlurTransformation(it) }
        )
        if (transformations.isNotEmpty()) {
            request = request.transform(MultiTransformation<Bitmap>(transformations))
        }
        if (options.crossFade) {
            request = request.transition(DrawableTransitionOptions.withCrossFade())
        }
        val onSuccess = options.onSuccess
        val onError = options.onError
        // Both callbacks return false, so Glide still puts the loaded image, or the error
        // drawable, into the target after onSuccess or onError has run.
        request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                onError()
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // onSuccess is skipped when Glide reports a null drawable.
                resource?.let(onSuccess)
                return false
            }
        }).into(target)
    }

    override fun cancelLoad() {
        // Clears through the stored context, not the view. With no target set there is nothing to
        // clear.
        options.target?.let { GlideApp.with(context).clear(it) }
    }
}
