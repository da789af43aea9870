/*
 * Builds Google marker options through the commons MarkerOptions. Each setter changes the one
 * wrapped Google object and returns this wrapper, so calls chain. Commons points and icons are
 * unwrapped to their Google originals.
 */
package com.renretix.location.view.maps.model

import com.renretix.location.utils.Wrapper
import com.renretix.commons.location.maps.model.BitmapDescriptor as PublicBitmapDescriptor
import com.renretix.commons.location.maps.model.LatLng as PublicLatLng
import com.renretix.commons.location.maps.model.MarkerOptions as PublicMarkerOptions

class MarkerOptions(override val original: com.google.android.gms.maps.model.MarkerOptions = com.google.android.gms.maps.model.MarkerOptions()) :
    Wrapper<com.google.android.gms.maps.model.MarkerOptions>(original), PublicMarkerOptions {

    /**
     * The position must be this package's LatLng; any other type fails the cast.
     */
    override fun position(position: PublicLatLng): PublicMarkerOptions = apply { original.position((position as LatLng).original) }

    /**
     * A null icon leaves the default marker.
     */
    override fun icon(icon: PublicBitmapDescriptor?): PublicMarkerOptions = apply { original.icon((icon as? BitmapDescriptor)?.original) }

    override fun title(title: String?): PublicMarkerOptions = apply { original.title(title) }

    override fun zIndex(zIndex: Float): PublicMarkerOptions = apply { original.zIndex(zIndex) }
}
