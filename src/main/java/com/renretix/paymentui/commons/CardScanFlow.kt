package com.renretix.paymentui.commons

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Scans a card with the camera: [goToCardScan] starts the scanner for request code
 * [CARD_SCAN_REQUEST_CODE] and [creditCard] reads the number out of its result.
 */
interface CardScanFlow {
    fun goToCardScan(fragment: Fragment)
    fun creditCard(data: Intent?): ScannedCard

    companion object {
        const val CARD_SCAN_REQUEST_CODE = 200
    }
}

/** What a scan read off the card; an empty number when nothing was read. */
data class ScannedCard(val cardNumber: String)
