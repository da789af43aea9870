package com.renretix.paymentui.cardform.tracking

import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Global

/**
 * The payment events the card form sends itself: a card added from the wallet top-up.
 */
class PaymentMethodsEvents {

    fun topUpAddCard() {
        TrackingManager.createEvent(TOPUP_ADD_CARD)
            .addProperty(Global.SCREEN_NAME.value, WALLET_TOPUP_SCREEN)
            .addProperty(Global.SCREEN_TYPE.value, WALLET_SCREEN_TYPE)
            .send()
    }

    private companion object {
        const val TOPUP_ADD_CARD = "online_payment_add_card.proceeded"
        const val WALLET_TOPUP_SCREEN = "WalletTopUpScreen"
        const val WALLET_SCREEN_TYPE = "user_wallet"
    }
}
