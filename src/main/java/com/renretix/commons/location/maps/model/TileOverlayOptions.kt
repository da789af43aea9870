package com.renretix.commons.location.maps.model

/**
 * The description of a tile layer to add to the map. Only the maps SDK wrapper behind it reads it.
 */
interface TileOverlayOptions
