/*
 * Sends a view-opened tracking event for the static help screen, passing the same constant name as
 * both arguments.
 */
package com.renretix.vouchers.delivery.help

import androidx.lifecycle.ViewModel
import com.renretix.vouchers.domain.tracking.ScreenTracking

class StaticHelpViewModel(val tracking: ScreenTracking) : ViewModel() {

    companion object {
        private const val SCREEN_NAME = "VouchersStaticHelp"
    }

    fun trackView() {
        tracking.sendViewOpenedTracking(SCREEN_NAME, SCREEN_NAME)
    }
}
