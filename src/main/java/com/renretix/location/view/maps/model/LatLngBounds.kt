/*
 * Holds Google lat/lng bounds behind the commons LatLngBounds. Its builder unwraps each included
 * point to the Google LatLng and feeds it to one Google builder, and build wraps the result.
 */
package com.renretix.location.view.maps.model

import com.renretix.location.utils.Wrapper
import com.renretix.commons.location.maps.model.LatLng as PublicLatLng
import com.renretix.commons.location.maps.model.LatLngBounds as PublicLatLngBounds

class LatLngBounds(override val original: com.google.android.gms.maps.model.LatLngBounds) :
    Wrapper<com.google.android.gms.maps.model.LatLngBounds>(original), PublicLatLngBounds {

    class Builder : PublicLatLngBounds.Builder {
        private val builder = com.google.android.gms.maps.model.LatLngBounds.builder()

        /**
         * The point must be this package's LatLng; any other implementation fails the cast.
         */
        override fun include(point: PublicLatLng): PublicLatLngBounds.Builder = apply { builder.include((point as LatLng).original) }

        override fun build(): PublicLatLngBounds = LatLngBounds(builder.build())
    }

    companion object {
        fun builder(): PublicLatLngBounds.Builder = Builder()
    }
}
