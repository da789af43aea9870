package com.renretix.chat.data.usecase.event

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.session.interfaces.UserDataRepository
import com.renretix.tracking.TrackingManager

/** The pay-by-QR entry of the rider card: the user and the country it was opened in. */
class QrTrackingHandler(
    private val userDataRepository: UserDataRepository,
    private val locationDataRepository: LocationDataRepository
) {
    fun qrPayClicked(orderId: Long) {
        TrackingManager.createEvent("qr_pay.clicked")
            .addProperties(
                "orderId" to orderId,
                "userId" to userDataRepository.getUserId(),
                "countryCode" to locationDataRepository.countryCode
            )
            .send()
    }
}
