package com.renretix.commons.location.maps.model

/**
 * One image tile of a tile overlay.
 */
interface Tile {
    fun data(): ByteArray

    fun height(): Int

    fun width(): Int
}
