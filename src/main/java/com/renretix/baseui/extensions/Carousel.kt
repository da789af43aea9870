/*
 * Describes a list layout choice: a linear list or a grid with a span count, each with its own
 * orientation.
 */
package com.renretix.baseui.extensions

sealed class Carousel {
    enum class Orientation {
        HORIZONTAL, VERTICAL
    }

    data class List(val orientation: Orientation = Orientation.HORIZONTAL) : Carousel()
    data class Grid(val span: Int = 2, val orientation: Orientation = Orientation.VERTICAL) : Carousel()
}
