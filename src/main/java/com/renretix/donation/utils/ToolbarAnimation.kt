package com.renretix.donation.utils

import kotlin.math.abs

/**
 * The header's opacity while the app bar collapses: fully shown at rest, fading as the bar scrolls
 * by [verticalOffset] out of [totalScrollRange], gone once collapsed.
 */
fun toolbarTransparencyAnimation(verticalOffset: Int, totalScrollRange: Int): Float =
    if (totalScrollRange == 0) 1f else 1f - abs(verticalOffset).toFloat() / totalScrollRange
