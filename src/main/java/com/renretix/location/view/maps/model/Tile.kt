/*
 * Exposes a Google Maps Tile through the shared ITile interface by reading its data, height and
 * width directly. The companion Parceler writes and reads the wrapped tile in its own format, so
 * parcels match those of the SDK tile.
 */
@file:Suppress("DEPRECATED_PARCELER")

package com.renretix.location.view.maps.model

import android.os.Parcel
import com.renretix.location.utils.ParcelableWrapper
import kotlinx.android.parcel.Parceler
import kotlinx.android.parcel.Parcelize
import com.google.android.gms.maps.model.Tile as WrappedTile
import com.renretix.commons.location.maps.model.Tile as ITile

@Parcelize
class Tile(override val original: WrappedTile) : ParcelableWrapper<WrappedTile>(original), ITile {

    override fun data(): ByteArray {
        // Returns the wrapped tile's array reference, with no copy made here, so a caller that
        // changes the bytes changes the tile.
        return original.data;
    }

    override fun height(): Int {
        return original.height
    }

    override fun width(): Int {
        return original.width;
    }

    companion object : Parceler<Tile> {
        override fun create(parcel: Parcel): Tile {
            return Tile(WrappedTile.CREATOR.createFromParcel(parcel))
        }

        @Suppress("UNCHECKED_CAST")
        override fun newArray(size: Int): Array<Tile> {
            return arrayOfNulls<Tile>(size) as Array<Tile>
        }

        override fun Tile.write(parcel: Parcel, flags: Int) {
            original.writeToParcel(parcel, flags)
        }
    }
}
