/*
 * Wraps a mutable Google LocationRequest behind the commons request interface, defaulting to a
 * fresh Google request. Getters read straight through. Each setter calls Google's chaining setter
 * on the wrapped object and returns this wrapper when the result equals the wrapped request,
 * otherwise a new wrapper. Equality, hash and text all come from the wrapped request. Parcel
 * support reuses Google's format through the companion Parceler, written and read in the same
 * layout.
 */
@file:Suppress("DEPRECATED_PARCELER")

package com.renretix.location.services.locationservices

import android.os.Parcel
import com.google.android.gms.location.LocationRequest as GMSLocationRequest
import com.renretix.commons.location.locationservices.LocationRequest as CommonsLocationRequest
import com.renretix.location.utils.ParcelableWrapper
import kotlinx.android.parcel.Parceler
import kotlinx.android.parcel.Parcelize

@Parcelize
class LocationRequest (override var original: GMSLocationRequest = GMSLocationRequest())
    : ParcelableWrapper<GMSLocationRequest>(original), CommonsLocationRequest {

    /**
     * Another object is equal only if it is this wrapper type and its Google request is equal;
     * null or any other type makes the right side null, so the result is false.
     */
    override fun equals(other: Any?): Boolean = original == (other as? LocationRequest)?.original

    override fun getExpirationTime(): Long = original.expirationTime

    override fun getFastestInterval(): Long = original.fastestInterval

    override fun getInterval(): Long = original.interval

    override fun getNumUpdates(): Int = original.numUpdates

    override fun getPriority(): Int = original.priority

    /**
     * The Google getter is deprecated, so the warning is suppressed here and on its setter.
     */
    @Suppress("DEPRECATION")
    override fun getSmallestDisplacement(): Float = original.smallestDisplacement

    /**
     * Hashing the wrapped request keeps hashCode consistent with equals, since both delegate.
     */
    override fun hashCode(): Int = original.hashCode()

    // Setters return this wrapper when the Google request was changed in place, otherwise a new wrapper
    override fun setExpirationDuration(exprationDuarion: Long): CommonsLocationRequest {
        val value = original.setExpirationDuration(exprationDuarion)
        // The check uses equals, not identity. When the Google setter changes the request in place
        // and returns it, value equals original, so this wrapper, now changed, is returned.
        return if (value == original) this else LocationRequest(value)
    }

    override fun setExpirationTime(expirationTime: Long): CommonsLocationRequest {
        val value = original.setExpirationTime(expirationTime)
        return if (value == original) this else LocationRequest(value)
    }

    override fun setFastestInterval(fastInterval: Long): CommonsLocationRequest {
        val value = original.setFastestInterval(fastInterval)
        return if (value == original) this else LocationRequest(value)
    }

    override fun setInterval(interval: Long): CommonsLocationRequest {
        val value = original.setInterval(interval)
        return if (value == original) this else LocationRequest(value)
    }

    override fun setMaxWaitTime(maxWaitTime: Long): CommonsLocationRequest {
        val value = original.setMaxWaitTime(maxWaitTime)
        return if (value == original) this else LocationRequest(value)
    }

    override fun setNumUpdates(numUpdates: Int): CommonsLocationRequest {
        val value = original.setNumUpdates(numUpdates)
        return if (value == original) this else LocationRequest(value)
    }

    override fun setPriority(priority: Int): CommonsLocationRequest {
        val value = original.setPriority(priority)
        return if (value == original) this else LocationRequest(value)
    }

    @Suppress("DEPRECATION")
    override fun setSmallestDisplacement(smallestDisplacement: Float): CommonsLocationRequest {
        val value = original.setSmallestDisplacement(smallestDisplacement)
        return if (value == original) this else LocationRequest(value)
    }

    /**
     * The text is the Google request's own description.
     */
    override fun toString(): String = original.toString()

    companion object : Parceler<LocationRequest> {
        override fun create(parcel: Parcel): LocationRequest {
            // Reads the layout that write below produces with the Google request's writeToParcel,
            // so both must keep the same format.
            val request = GMSLocationRequest.CREATOR.createFromParcel(parcel)
            return LocationRequest(request)
        }

        override fun LocationRequest.write(parcel: Parcel, flags: Int) {
            original?.writeToParcel(parcel, flags)
        }

        // The array starts all null and the caller fills it.
        override fun newArray(size: Int): Array<LocationRequest> =
            arrayOfNulls<LocationRequest>(size) as Array<LocationRequest>
    }
}
