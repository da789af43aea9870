package com.renretix.location.view.maps.model

import com.renretix.location.utils.Wrapper
import com.renretix.commons.location.maps.model.LatLng as PublicLatLng

class Marker(override val original: com.google.android.gms.maps.model.Marker) :
    Wrapper<com.google.android.gms.maps.model.Marker>(original), com.renretix.commons.location.maps.model.Marker {

    override fun getPosition(): PublicLatLng = LatLng(original.position)

    /**
     * The position must be this package's LatLng, whose original is the Google one.
     */
    override fun setPosition(position: PublicLatLng) {
        original.position = (position as LatLng).original
    }

    override fun remove() = original.remove()
}
