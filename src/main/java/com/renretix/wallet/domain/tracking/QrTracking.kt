/*
 * Sends two analytics events for a bottom sheet that carries the qr_payment_methods variation: one
 * when the sheet is shown and one when it is closed. Each method builds its event with
 * createEvent, chains addProperty calls and ends with send, all inside a launchTask block. The
 * class holds no state, so the calls may come in any order.
 */
package com.renretix.wallet.domain.tracking

import com.renretix.commons.util.functions.launchTask
import com.renretix.tracking.TrackingManager.createEvent

class QrTracking {

    fun trackQrPmClosed() {
        launchTask {
            createEvent(QR_BOTTOM_SHEET_CLOSED).addProperty(
                BOTTOM_SHEET_CAMPAIGN, BOTTOM_SHEET_CAMPAIGN_VALUE
            ).addProperty(BOTTOM_SHEET_VARIATION, QR_PAYMENT_METHODS_VALUE)
                .send()
        }
    }

    /**
     * Unlike the closed event, the shown event also carries the bottomSheetView property, set to
     * middle.
     */
    fun trackQrPmLoaded() {
        launchTask {
            createEvent(QR_BOTTOM_SHEET_SHOWN).addProperty(
                BOTTOM_SHEET_VIEW_TYPE,
                BOTTOM_SHEET_VIEW_TYPE_VALUE
            ).addProperty(BOTTOM_SHEET_CAMPAIGN, BOTTOM_SHEET_CAMPAIGN_VALUE
            ).addProperty(BOTTOM_SHEET_VARIATION, QR_PAYMENT_METHODS_VALUE)
                .send()
        }
    }

    companion object {
        private const val QR_BOTTOM_SHEET_CLOSED = "bottom_sheet_closed"
        private const val BOTTOM_SHEET_CAMPAIGN = "bottomSheetCampaign"
        private const val BOTTOM_SHEET_CAMPAIGN_VALUE = ""
        private const val BOTTOM_SHEET_VARIATION = "bottomSheetVariation"
        private const val QR_PAYMENT_METHODS_VALUE = "qr_payment_methods"
        private const val QR_BOTTOM_SHEET_SHOWN = "bottom_sheet_shown"
        private const val BOTTOM_SHEET_VIEW_TYPE = "bottomSheetView"
        private const val BOTTOM_SHEET_VIEW_TYPE_VALUE = "middle"
    }
}
