/*
 * Opens a card form screen for a payment method and waits for its result. The isModuleFlowEnabled
 * flag picks one of two activities. Both get the same payment method, rejected-card flag and
 * wallet top-up flag. Both also use request code 96, so the caller's result handling sees the same
 * code whichever screen ran.
 */
package com.renretix.paymentmethods.flows

import android.app.Activity

import androidx.core.app.ActivityCompat

import com.renretix.checkout.cardform.CardFormActivity
import com.renretix.commons.flows.pdk.CardFormFlow
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.paymentui.cardform.CardFormUIActivity

class CardFormFlowImpl : CardFormFlow {

    override fun goToCardForm(
        activity: Activity,
        paymentMethod: PaymentMethod,
        isModuleFlowEnabled: Boolean,
        isRejected: Boolean,
        isWalletTopUp: Boolean
    ) {

        // True opens CardFormUIActivity and false opens CardFormActivity; the two intents are
        // built from identical arguments.
        if (isModuleFlowEnabled) {
            ActivityCompat.startActivityForResult(
                /* activity = */activity,
                /* intent = */ CardFormUIActivity.getIntent(
                    activity,
                    paymentMethod,
                    isRejectedCard = isRejected,
                    isWalletTopUp = isWalletTopUp
                ),
                /* requestCode = */96,
                /* options = */null
            )
        } else {
            ActivityCompat.startActivityForResult(
                /* activity = */activity,
                /* intent = */ CardFormActivity.getIntent(
                    activity,
                    paymentMethod,
                    isRejectedCard = isRejected,
                    isWalletTopUp = isWalletTopUp
                ),
                /* requestCode = */96,
                /* options = */null
            )
        }
    }
}
