package com.renretix.baseui.imageloader.transformations

/**
 * Rounds an image's corners: RoundedCornersTransformation(radiusPx, marginPx).
 */
typealias RoundedCornersTransformation = jp.wasabeef.glide.transformations.RoundedCornersTransformation
