/*
 * Maps a Carousel description onto a RecyclerView layout manager, replacing any manager already
 * set.
 */
package com.renretix.baseui.extensions

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setTypeCarousel(carousel: Carousel) {
    // The when covers every Carousel subtype with reverse layout off, and a Grid's span counts
    // columns when vertical or rows when horizontal.
    layoutManager = when(carousel) {
        is Carousel.List -> LinearLayoutManager(context, if (carousel.orientation == Carousel.Orientation.HORIZONTAL) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL, false)
        is Carousel.Grid -> GridLayoutManager(context, carousel.span, if (carousel.orientation == Carousel.Orientation.HORIZONTAL) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL, false)
    }
}
