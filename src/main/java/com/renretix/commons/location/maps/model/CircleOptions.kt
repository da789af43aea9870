package com.renretix.commons.location.maps.model

/**
 * The description of a circle to draw on the map. Only the maps SDK wrapper behind it reads it.
 */
interface CircleOptions
