/*
 * Records analytics for a QR survey modal and a QR payment-methods bottom sheet through
 * TrackingManager. The modal methods get events with getEvent and send them directly, and every
 * modal event carries modalType set to qr_code_survey. The bottom-sheet methods instead build
 * events with createEvent inside launchTask. They tag campaign and variation the same way each
 * time. Public companion constants supply the action and click-location values that callers pass
 * to sendClosedQrModal.
 */
package com.renretix.paymentmethods.tracking

import com.renretix.commons.util.functions.launchTask
import com.renretix.tracking.TrackingManager

class QrTracking {

    fun sendLoadedQrModal() {
        TrackingManager.getEvent(MODAL_LOADED_EVENT)
                .addProperties(Pair(MODAL_TYPE_PROPERTY, MODAL_TYPE))
                .send()
    }

    /**
     * Each property is added through a separate addProperties call with one pair. An example is
     * action "cancel" with clickLocation "cross".
     */
    fun sendClosedQrModal(action: String, clickLocation: String) {
        TrackingManager.getEvent(MODAL_CLOSED_EVENT)
                .addProperties(Pair(MODAL_TYPE_PROPERTY, MODAL_TYPE))
                .addProperties(Pair(ACTION, action))
                .addProperties(Pair(CLICK_LOCATION, clickLocation))
                .send()
    }

    fun trackQrPmClosed() {
        // Runs inside launchTask, unlike the modal events, which are sent within the caller's own
        // call.
        launchTask {
            TrackingManager.createEvent(QR_BOTTOM_SHEET_CLOSED)
                    .addProperty(BOTTOM_SHEET_CAMPAIGN, BOTTOM_SHEET_CAMPAIGN_VALUE)
                    .addProperty(BOTTOM_SHEET_VARIATION, QR_PAYMENT_METHODS_VALUE)
                    .send()
        }
    }

    fun trackQrPmLoaded() {
        launchTask {
            // The shown event also records bottomSheetView set to middle, which the closed event
            // leaves out.
            TrackingManager.createEvent(QR_BOTTOM_SHEET_SHOWN)
                    .addProperty(BOTTOM_SHEET_VIEW_TYPE, BOTTOM_SHEET_VIEW_TYPE_VALUE)
                    .addProperty(BOTTOM_SHEET_CAMPAIGN, BOTTOM_SHEET_CAMPAIGN_VALUE)
                    .addProperty(BOTTOM_SHEET_VARIATION, QR_PAYMENT_METHODS_VALUE)
                    .send()
        }
    }

    companion object {
        private const val MODAL_LOADED_EVENT = "modal_loaded"
        private const val MODAL_CLOSED_EVENT = "modal_closed"
        private const val QR_BOTTOM_SHEET_SHOWN = "bottom_sheet_shown"
        private const val QR_BOTTOM_SHEET_CLOSED = "bottom_sheet_closed"

        private const val BOTTOM_SHEET_VIEW_TYPE = "bottomSheetView"
        private const val BOTTOM_SHEET_VIEW_TYPE_VALUE = "middle"
        private const val BOTTOM_SHEET_CAMPAIGN = "bottomSheetCampaign"
        private const val BOTTOM_SHEET_VARIATION = "bottomSheetVariation"
        private const val BOTTOM_SHEET_CAMPAIGN_VALUE = ""
        private const val QR_PAYMENT_METHODS_VALUE = "qr_payment_methods"

        const val MODAL_TYPE = "qr_code_survey"
        private const val MODAL_TYPE_PROPERTY = "modalType"
        private const val ACTION = "action"
        /**
         * CANCEL and REASON_1 to REASON_4 are values for the action argument, and CLICK_LOCATION_*
         * values are for clickLocation.
         */
        const val CANCEL = "cancel"

        const val REASON_1 = "reason_1"
        const val REASON_2 = "reason_2"
        const val REASON_3 = "reason_3"
        const val REASON_4 = "reason_4"
        const val CLICK_LOCATION_OUTSIDE = "outside"
        const val CLICK_LOCATION_BUTTON = "button"
        const val CLICK_LOCATION_CROSS = "cross"
        private const val CLICK_LOCATION = "clickLocation"
    }
}
