/*
 * Adapts a commons TileProvider to the Google Maps TileProvider interface by unwrapping each tile
 * it returns; getTile must return this package's Tile type or the cast fails.
 */
package com.renretix.location.view.maps

import com.google.android.gms.maps.model.Tile
import com.renretix.commons.location.maps.model.TileProvider
import com.renretix.location.utils.Wrapper

internal class WrapperTileProvider(override val original: TileProvider) :
    Wrapper<TileProvider>(original), com.google.android.gms.maps.model.TileProvider {

    override fun getTile(x: Int, y: Int, zoom: Int): Tile =
        (original.getTile(x, y, zoom) as com.renretix.location.view.maps.model.Tile).original
}
