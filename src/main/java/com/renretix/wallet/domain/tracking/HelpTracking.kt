/*
 * Sends one analytics event when the wallet information screen loads. The event carries a fixed
 * screen name and the shared wallet screen type, and it is dispatched by send().
 */
package com.renretix.wallet.domain.tracking

import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Global

class HelpTracking {

    fun trackHelpLoaded() {
        TrackingManager.createEvent(INFORMATION_LOADED)
            .addProperty(Global.SCREEN_NAME.value, WALLET_INFORMATION_SCREEN)
            .addProperty(Global.SCREEN_TYPE.value, CommonTrackingConstants.USER_WALLET)
            .send()
    }

    companion object {
        private const val INFORMATION_LOADED = "wallet_information.loaded"
        private const val WALLET_INFORMATION_SCREEN = "WalletInformationScreen"
    }
}
