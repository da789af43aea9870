package com.renretix.utils.imageloader

import android.graphics.drawable.Drawable

/** Where a request's image goes when it is not an ImageView: a Glide target of drawables. */
typealias Target = com.bumptech.glide.request.target.Target<Drawable>
