package com.renretix.utils.imageloader

import android.graphics.Bitmap

/** A change applied to a loaded image, as Glide runs it. */
typealias Transformation = com.bumptech.glide.load.Transformation<Bitmap>
