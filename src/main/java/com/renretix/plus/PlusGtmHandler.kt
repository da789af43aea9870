package com.renretix.plus

import com.renretix.tracking.TrackingManager

/**
 * Tracks what the user does with the Plus subscription offer (its banner and link in the checkout).
 */
class PlusGtmHandler {

    fun trackPlusOfferClicked(origin: String, offerType: String) {
        TrackingManager.createEvent("plus_offer_clicked")
            .addProperties(mutableMapOf<String, String?>("origin" to origin, "offerType" to offerType))
            .send()
    }
}
