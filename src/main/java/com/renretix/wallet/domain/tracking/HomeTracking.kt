/*
 * Sends the wallet overview load event. The event records where the user came from, along with the
 * balance and currency already stored by the Wallet.
 */
package com.renretix.wallet.domain.tracking

import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Global
import com.renretix.wallet.domain.entities.Wallet

class HomeTracking(private val wallet: Wallet) {
    /**
     * Reads the stored balance and currency rather than fetching them, so the event reports the
     * last stored values, or null when nothing is stored.
     */
    fun trackHomeLoaded(origin: String) {
        TrackingManager.createEvent(WALLET_OVERVIEW_LOADED)
            .addProperty(Global.SCREEN_NAME.value, "wallet_overview_screen")
            .addProperty(Global.SCREEN_TYPE.value, CommonTrackingConstants.USER_WALLET)
            .addProperty("origin", origin)
            .addProperty("paymentWalletBalance", wallet.getStoredBalance()?.availableBalance)
            .addProperty("walletCurrency", wallet.getStoredCurrency())
            .send()
    }

    enum class ORIGIN {
        widget,
        sidemenu,
        topup_error,
        topup_success
    }

    companion object {
        const val WALLET_OVERVIEW_LOADED = "wallet_overview.loaded"
    }
}
