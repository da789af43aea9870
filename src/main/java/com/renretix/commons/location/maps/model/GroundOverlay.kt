package com.renretix.commons.location.maps.model

/**
 * An image laid on the map. Only the maps SDK wrapper behind it reads it.
 */
interface GroundOverlay
