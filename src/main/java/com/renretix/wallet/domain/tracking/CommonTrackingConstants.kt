/*
 * Holds tracking strings shared across trackers, such as the wallet screen type.
 */
package com.renretix.wallet.domain.tracking

class CommonTrackingConstants {
    companion object {
        const val SCREEN_OPEN = "screen_open"
        const val USER_WALLET = "user_wallet"
    }
}
