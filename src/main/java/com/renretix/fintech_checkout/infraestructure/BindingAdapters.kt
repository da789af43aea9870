/*
 * Lets data-binding layouts fill an ImageView from an imageUrl attribute by loading the URL with
 * Glide, caching both the source and the decoded image on disk.
 */
package com.renretix.fintech_checkout.infraestructure

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.renretix.baseui.imageloader.implementations.GlideApp

@BindingAdapter("imageUrl")
fun setImageUrl(
    imageView: ImageView,
    url: String?
) {
    GlideApp.with(imageView)
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(imageView)
}
