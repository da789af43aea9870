package com.renretix.baseui.utils.screen

/**
 * What the screens read about the device's display.
 */
interface ScreenInfoProvider {
    /**
     * The display's diagonal, in inches.
     */
    fun getDisplaySizeInches(): Double
}
