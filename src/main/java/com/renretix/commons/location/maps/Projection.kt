package com.renretix.commons.location.maps

/**
 * The map's conversion between screen points and map points. Only the maps SDK wrapper behind it reads it.
 */
interface Projection
