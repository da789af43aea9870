package com.renretix.commons.location.maps.model

/**
 * A layer of image tiles over the map. Only the maps SDK wrapper behind it reads it.
 */
interface TileOverlay
