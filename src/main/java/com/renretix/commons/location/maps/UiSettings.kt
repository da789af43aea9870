package com.renretix.commons.location.maps

/**
 * The map's built-in controls and gestures. Only the maps SDK wrapper behind it reads it.
 */
interface UiSettings
