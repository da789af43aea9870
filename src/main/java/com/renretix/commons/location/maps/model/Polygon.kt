package com.renretix.commons.location.maps.model

/**
 * A polygon drawn on the map. Only the maps SDK wrapper behind it reads it.
 */
interface Polygon
