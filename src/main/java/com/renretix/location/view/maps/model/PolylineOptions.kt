/*
 * Adapts the Google Maps polyline builder to the shared IPolylineOptions interface, so common code
 * can set up polylines without touching Maps SDK types. Each setter forwards to the wrapped
 * builder and returns a wrapper around whatever that builder returns, while getters read straight
 * from it. Points are unwrapped from this module's LatLng on the way in and wrapped in new LatLng
 * objects on the way out. The companion Parceler gives this class exactly the parcel format of the
 * wrapped object.
 */
@file:Suppress("DEPRECATED_PARCELER")

package com.renretix.location.view.maps.model

import android.os.Parcel
import com.renretix.location.utils.ParcelableWrapper
import kotlinx.android.parcel.Parceler
import kotlinx.android.parcel.Parcelize
import com.google.android.gms.maps.model.PolylineOptions as WrappedPolylineOptions
import com.renretix.commons.location.maps.model.LatLng as ILatLng
import com.renretix.commons.location.maps.model.PolylineOptions as IPolylineOptions

@Parcelize
class PolylineOptions(override val original: WrappedPolylineOptions) : ParcelableWrapper<WrappedPolylineOptions>(original), IPolylineOptions {
    /**
     * Starts from a new wrapped builder, so the polyline has no points and the SDK's default
     * styling.
     */
    constructor() : this(WrappedPolylineOptions())

    /**
     * The point must be this module's LatLng, and any other ILatLng implementation fails the cast
     * with ClassCastException. If the wrapped builder returns an object equal to itself, this
     * wrapper is returned so chained calls keep one instance; otherwise a new wrapper is built
     * around the result.
     */
    override fun add(point: ILatLng): IPolylineOptions {
        val result = original.add((point as LatLng).original)

        return if (result == original) this else
            PolylineOptions(result)
    }

    override fun add(vararg points: ILatLng): IPolylineOptions {
        // Each point is unwrapped and spread into the SDK vararg, so calling with no points adds
        // nothing.
        val result = original.add(*points.map { (it as LatLng).original }.toTypedArray())

        return if (result == original) this else
            PolylineOptions(result)
    }

    override fun addAll(points: Iterable<ILatLng>): IPolylineOptions {
        val result = original.addAll(points.map { (it as LatLng).original })

        return if (result == original) this else
            PolylineOptions(result)
    }

    override fun color(color: Int): IPolylineOptions {
        val result = original.color(color)

        return if (original == result) this else
            PolylineOptions(result)
    }

    override fun geodesic(geodesic: Boolean): IPolylineOptions {
        val result = original.geodesic(geodesic)

        return if (original == result) this else
            PolylineOptions(result)
    }

    override fun getColor(): Int {
        return original.color
    }

    override fun getPoints(): List<ILatLng> {
        // A null point list gives an empty list. Otherwise each point is wrapped in a new LatLng
        // inside a newly built list, so later adds to the builder do not show up in a list already
        // returned.
        return original.points?.map { LatLng(it) } ?: emptyList()
    }

    override fun getWidth(): Float {
        return original.width
    }

    override fun getZIndex(): Float {
        return original.zIndex
    }

    override fun isGeodesic(): Boolean {
        return original.isGeodesic
    }

    override fun isVisible(): Boolean {
        return original.isVisible
    }

    override fun visible(visible: Boolean): IPolylineOptions {
        val result = original.visible(visible)

        return if (original == result) this else
            PolylineOptions(result)
    }

    override fun width(width: Float): IPolylineOptions {
        val result = original.width(width)

        return if (original == result) this else
            PolylineOptions(result)
    }

    override fun zIndex(zIndex: Float): IPolylineOptions {
        val result = original.zIndex(zIndex)

        return if (original == result) this else
            PolylineOptions(result)
    }

    companion object : Parceler<PolylineOptions> {

        /**
         * Reads through the wrapped class's own CREATOR, which matches the write below, so the two
         * must stay symmetric.
         */
        override fun create(parcel: Parcel): PolylineOptions {
            return PolylineOptions(WrappedPolylineOptions.CREATOR.createFromParcel(parcel))
        }

        @Suppress("UNCHECKED_CAST")
        override fun newArray(size: Int): Array<PolylineOptions> {
            // The slots stay null until parcel reading fills them, even though the element type is
            // non-null.
            return arrayOfNulls<PolylineOptions>(size) as Array<PolylineOptions>
        }

        override fun PolylineOptions.write(parcel: Parcel, flags: Int) {
            original.writeToParcel(parcel, flags)
        }
    }
}
