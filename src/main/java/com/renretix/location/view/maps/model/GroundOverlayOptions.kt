/*
 * Wraps the Play services ground overlay options behind the shared public options interface. Each
 * builder call forwards to the wrapped object and is mapped back through from(). Getters read its
 * fields and put nested values in this package's LatLng, LatLngBounds and BitmapDescriptor
 * wrappers. The companion Parceler parcels only the wrapped object.
 */
@file:Suppress("DEPRECATED_PARCELER")

package com.renretix.location.view.maps.model

import android.os.Parcel

import com.renretix.location.utils.ParcelableWrapper

import kotlinx.android.parcel.Parceler
import kotlinx.android.parcel.Parcelize

import com.google.android.gms.maps.model.GroundOverlayOptions as GmsGroundOverlayOptions
import com.renretix.commons.location.maps.model.BitmapDescriptor as PublicBitmapDescriptor
import com.renretix.commons.location.maps.model.GroundOverlayOptions as PublicGroundOverlayOptions
import com.renretix.commons.location.maps.model.LatLng as PublicLatLng
import com.renretix.commons.location.maps.model.LatLngBounds as PublicLatLngBounds

/**
 * The Play services builder methods return their receiver, so chained setters keep yielding this
 * same wrapper rather than allocating new ones.
 */
@Parcelize
class GroundOverlayOptions(override val original: GmsGroundOverlayOptions) :
    ParcelableWrapper<GmsGroundOverlayOptions>(original),
    PublicGroundOverlayOptions {

    // Reuses this wrapper when the builder call returned the same instance.
    private fun GmsGroundOverlayOptions.from(): PublicGroundOverlayOptions =
        if (this == original) this@GroundOverlayOptions else GroundOverlayOptions(this)

    override fun anchor(u: Float, v: Float): PublicGroundOverlayOptions =
        original.anchor(u, v).from()

    override fun bearing(bearing: Float): PublicGroundOverlayOptions =
        original.bearing(bearing).from()

    override fun getAnchorU(): Float = original.anchorU

    override fun getAnchorV(): Float = original.anchorV

    override fun getBearing(): Float = original.bearing

    /**
     * Each getter that returns a nested object creates a fresh wrapper on every call.
     */
    override fun getBounds(): PublicLatLngBounds = LatLngBounds(original.bounds)

    override fun getHeight(): Float = original.height

    override fun getImage(): PublicBitmapDescriptor = BitmapDescriptor(original.image)

    override fun getLocation(): PublicLatLng = LatLng(original.location)

    override fun getTransparency(): Float = original.transparency

    override fun getWidth(): Float = original.width

    override fun getZIndex(): Float = original.zIndex

    /**
     * The argument is hard-cast to this package's BitmapDescriptor, so a descriptor of any other
     * implementation throws ClassCastException before the wrapped options change.
     */
    override fun image(image: PublicBitmapDescriptor): PublicGroundOverlayOptions =
        original.image((image as BitmapDescriptor).original).from()

    override fun isVisible(): Boolean = original.isVisible

    /**
     * Unlike image, the safe cast turns a location of another implementation into null, and that
     * null is what the wrapped builder receives. The other position overload and
     * positionFromBounds behave the same way.
     */
    override fun position(location: PublicLatLng, width: Float): PublicGroundOverlayOptions =
        original.position((location as? LatLng)?.original, width).from()

    override fun position(location: PublicLatLng, width: Float, height: Float):
            PublicGroundOverlayOptions =
        original.position((location as? LatLng)?.original, width, height).from()

    override fun positionFromBounds(bounds: PublicLatLngBounds): PublicGroundOverlayOptions =
        original.positionFromBounds((bounds as? LatLngBounds)?.original).from()

    override fun transparency(transparency: Float): PublicGroundOverlayOptions =
        original.transparency(transparency).from()

    override fun visible(visible: Boolean): PublicGroundOverlayOptions =
        original.visible(visible).from()

    override fun zIndex(zIndex: Float): PublicGroundOverlayOptions =
        original.zIndex(zIndex).from()

    /**
     * Replaces the generated Parcelize code. create rebuilds the options with their own CREATOR,
     * which reads the layout writeToParcel produced.
     */
    companion object : Parceler<GroundOverlayOptions?> {

        override fun create(parcel: Parcel): GroundOverlayOptions =
            GroundOverlayOptions(GmsGroundOverlayOptions.CREATOR.createFromParcel(parcel))

        override fun GroundOverlayOptions?.write(parcel: Parcel, flags: Int) {
            // A null wrapper writes nothing to the parcel.
            this?.original?.writeToParcel(parcel, flags)
        }

    }

}
