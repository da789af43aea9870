package com.renretix.commons.location.maps

/**
 * A camera move made by [CameraUpdateFactory], handed to the map's moveCamera or animateCamera.
 */
interface CameraUpdate
