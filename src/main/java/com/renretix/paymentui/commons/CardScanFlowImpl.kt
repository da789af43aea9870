package com.renretix.paymentui.commons

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Starts the card scanner installed on the device, when there is one; without one nothing opens
 * and the form is typed by hand.
 */
class CardScanFlowImpl : CardScanFlow {

    override fun goToCardScan(fragment: Fragment) {
        val intent = Intent(ACTION_SCAN_CARD)
        val context = fragment.context ?: return
        if (intent.resolveActivity(context.packageManager) != null) {
            fragment.startActivityForResult(intent, CardScanFlow.CARD_SCAN_REQUEST_CODE)
        }
    }

    override fun creditCard(data: Intent?): ScannedCard =
        ScannedCard(data?.getStringExtra(EXTRA_CARD_NUMBER).orEmpty())

    companion object {
        const val ACTION_SCAN_CARD = "com.renretix.paymentui.action.SCAN_CARD"
        const val EXTRA_CARD_NUMBER = "cardNumber"
    }
}
