package com.renretix.commons.location.maps.model

/**
 * Supplies the image tiles of a tile layer.
 */
interface TileProvider {
    fun getTile(x: Int, y: Int, zoom: Int): Tile
}
