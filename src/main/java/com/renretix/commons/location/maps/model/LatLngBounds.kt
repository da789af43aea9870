package com.renretix.commons.location.maps.model

/**
 * The smallest rectangle on the map that holds the points included in its builder.
 */
interface LatLngBounds {

    interface Builder {
        fun include(point: LatLng): Builder

        fun build(): LatLngBounds
    }
}
