package com.renretix.baseui.imageloader

import android.graphics.Bitmap

/**
 * A change applied to a loaded image (rounded corners, blur, ...), as Glide runs it.
 */
typealias Transformation = com.bumptech.glide.load.Transformation<Bitmap>
