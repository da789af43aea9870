/*
 * Sends one analytics event when the wallet expirations screen loads. The event carries a fixed
 * screen name and the shared wallet screen type, and it is dispatched by send().
 */
package com.renretix.wallet.domain.tracking

import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Global

class ExpirationsTracking {
    fun trackExpirationsLoaded() {
        TrackingManager.createEvent(EXPIRATIONS_LOADED)
            .addProperty(Global.SCREEN_NAME.value, WALLET_EXPIRATION_SCREEN)
            .addProperty(Global.SCREEN_TYPE.value, CommonTrackingConstants.USER_WALLET)
            .send()
    }

    companion object {
        private const val EXPIRATIONS_LOADED = "wallet_expirations.loaded"
        private const val WALLET_EXPIRATION_SCREEN = "WalletExpirationsScreen"
    }
}
