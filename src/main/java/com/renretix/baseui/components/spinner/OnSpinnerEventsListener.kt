package com.renretix.baseui.components.spinner

/**
 * Told by CustomSpinner when the user opens its list.
 */
interface OnSpinnerEventsListener {
    fun onSpinnerOpened()
}
