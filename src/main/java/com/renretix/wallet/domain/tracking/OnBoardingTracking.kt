/*
 * Reports the life of the wallet onboarding modal: its opening, each page shown and its closing.
 * All three events carry the same modal type so they can be grouped together.
 */
package com.renretix.wallet.domain.tracking

import com.renretix.tracking.TrackingManager

class OnBoardingTracking {
    fun trackModalLoaded() {
        TrackingManager.createEvent(MODAL_LOADED)
            .addProperty(MODAL_TYPE, WALLET_ONBOARDING)
            .send()
    }

    /**
     * The page number is sent exactly as given, with no range check.
     */
    fun trackModalPageLoad(pageNumber: Int) {
        TrackingManager.createEvent(MODAL_PAGE_LOAD)
            .addProperty(MODAL_TYPE, WALLET_ONBOARDING)
            .addProperty(PAGE_NUMBER, pageNumber)
            .send()
    }

    /**
     * The click location is free text, and callers can pass the public BUTTON or CROSS constants
     * to say which control closed the modal.
     */
    fun trackModalClosed(clickLocation: String) {
        TrackingManager.createEvent(MODAL_CLOSED)
            .addProperty(MODAL_TYPE, WALLET_ONBOARDING)
            .addProperty(CLICK_LOCATION, clickLocation)
            .send()
    }
    companion object {
        const val BUTTON = "button"
        const val CROSS = "cross"
        private const val WALLET_ONBOARDING = "Wallet_onboarding"
        private const val MODAL_LOADED = "modal.loaded"
        private const val MODAL_PAGE_LOAD = "modal.pageload"
        private const val MODAL_CLOSED = "modal.closed"
        private const val MODAL_TYPE = "modalType"
        private const val PAGE_NUMBER = "pageNumber"
        private const val CLICK_LOCATION = "clickLocation"
    }
}
