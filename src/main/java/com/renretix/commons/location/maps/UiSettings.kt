package com.renretix.commons.location.maps

/**
 * The map's built-in controls and gestures.
 */
interface UiSettings {
    fun setAllGesturesEnabled(enabled: Boolean)
}
