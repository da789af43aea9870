/*
 * Wraps Play services map style options behind the shared public style interface. It adds a
 * constructor that loads the style JSON from a raw resource, and it parcels only the wrapped
 * options.
 */
@file:Suppress("DEPRECATED_PARCELER")

package com.renretix.location.view.maps.model

import android.content.Context
import android.os.Parcel

import androidx.annotation.RawRes

import com.renretix.location.utils.ParcelableWrapper

import kotlinx.android.parcel.Parceler
import kotlinx.android.parcel.Parcelize

import com.google.android.gms.maps.model.MapStyleOptions as GmsMapStyleOptions
import com.renretix.commons.location.maps.model.MapStyleOptions as PublicMapStyleOptions

@Parcelize
class MapStyleOptions(override val original: GmsMapStyleOptions) :
    ParcelableWrapper<GmsMapStyleOptions>(original),
    PublicMapStyleOptions {

    /**
     * The raw resource is read at construction, and loadRawResourceStyle throws
     * Resources.NotFoundException if the id cannot be opened.
     */
    constructor(context: Context, @RawRes jsonRawValue: Int) :
            this(GmsMapStyleOptions.loadRawResourceStyle(context, jsonRawValue))

    companion object : Parceler<MapStyleOptions?> {

        // Declared nullable, but it always returns a new wrapper around what CREATOR reads.
        override fun create(parcel: Parcel): MapStyleOptions? =
            MapStyleOptions(GmsMapStyleOptions.CREATOR.createFromParcel(parcel))

        override fun MapStyleOptions?.write(parcel: Parcel, flags: Int) {
            this?.original?.writeToParcel(parcel, flags)
        }

    }

}
