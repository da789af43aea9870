/*
 * Loads the image at a URI string into this view through Glide.
 */
package com.renretix.wallet.infrastructure

import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.loadImage(uri: String?) {
    Glide.with(context)
        .load(uri)
        .into(this)
}
