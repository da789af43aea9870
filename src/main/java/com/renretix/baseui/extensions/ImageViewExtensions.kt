/*
 * Adds image loading to ImageView: the URL-based entry points go through load, which passes the
 * view and the caller's options to a Request (Glide-backed by default), and data-binding adapters
 * map XML attributes onto these calls.
 */
package com.renretix.baseui.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.renretix.baseui.imageloader.LoadRequestBuilder
import com.renretix.baseui.imageloader.Request
import com.renretix.baseui.imageloader.implementations.RequestGlide
import com.renretix.baseui.imageloader.load
import com.renretix.baseui.models.ImageResource

/**
 * Marks "no drawable given", so the placeholder and error options are skipped.
 */
private const val DEFAULT_VALUE_RESOURCE = -1

/**
 * The builder runs after target is set, so the caller's options are added to a request that
 * already points at this view.
 */
fun <T> ImageView.load(parameter: T, imageLoader: Request = RequestGlide(context), builder: LoadRequestBuilder.() -> Unit = {}) {
    val imageView = this
    imageLoader.load(parameter) {
        this.target(imageView)
        builder(this)
    }
}

@BindingAdapter("url", "placeHolder", "error")
fun ImageView.setImage(url: String?, @DrawableRes placeHolder: Int = DEFAULT_VALUE_RESOURCE, @DrawableRes error: Int = DEFAULT_VALUE_RESOURCE) {
    load(url) {
        if (placeHolder != DEFAULT_VALUE_RESOURCE) placeholder(placeHolder)
        if (error != DEFAULT_VALUE_RESOURCE ) this.error(error)
    }
}

@BindingAdapter("imageResource")
fun ImageView.setImageResource(imageResource: ImageResource?) {
    // A null ImageResource leaves the view untouched.
    imageResource?.let { setImage(it.url, it.placeholder, it.error) }
}

/**
 * This resolves to ImageView's own setImageResource(Int), not the ImageResource overload, so no
 * loader is involved.
 */
@BindingAdapter("image")
fun ImageView.setImage(@DrawableRes resource: Int) {
    setImageResource(resource)
}
