package com.renretix.commons.location.maps

/**
 * The options a map view is created with. Only the maps SDK wrapper behind it reads it.
 */
interface MapOptions
