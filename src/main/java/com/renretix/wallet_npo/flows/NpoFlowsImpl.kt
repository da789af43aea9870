package com.renretix.wallet_npo.flows

import android.content.Context
import com.renretix.commons.flows.NpoFlows
import com.renretix.wallet_npo.qr.delivery.QrScannerActivity

/**
 * The wallet's new payment options as the other parts open them: the scanner of the rider's QR
 * that confirms an order paid on delivery.
 */
internal class NpoFlowsImpl : NpoFlows {

    override fun goToQrScanner(source: Context, origin: String, orderId: Long) {
        source.startActivity(QrScannerActivity.getIntent(source, orderId, origin))
    }
}
