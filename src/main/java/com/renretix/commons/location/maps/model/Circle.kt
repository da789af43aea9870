package com.renretix.commons.location.maps.model

/**
 * A circle drawn on the map. Only the maps SDK wrapper behind it reads it.
 */
interface Circle
