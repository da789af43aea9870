package com.renretix.donation.businesslogic.managers

import android.os.Handler
import android.os.Looper
import com.renretix.commons.flows.donations.DonationCheckoutInteraction
import com.renretix.commons.flows.orderstatus.OrderConfirmedFlows
import com.renretix.donation.businesslogic.repositories.DonationRepository
import com.renretix.logger.businesslogic.components.exception.ActivityHandlerLifeCycleObserver
import com.renretix.models.checkout.CheckoutStateRepository

/**
 * Sends the donation chosen at checkout for the order just placed and keeps its confirmation,
 * which the order's confirmation (ConfirmDonationView) shows; then opens that confirmation from the
 * checkout screen in its place, with or without the donation.
 */
class DonationCheckoutInteractionImpl(
    private val donationRepository: DonationRepository,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val orderConfirmedFlows: OrderConfirmedFlows,
    private val activities: ActivityHandlerLifeCycleObserver
) : DonationCheckoutInteraction {

    override fun sendDonation(orderId: Long, hasDonation: Boolean) {
        checkoutStateRepository.orderId = orderId
        donationRepository.sendDonation({
            donationRepository.setDonationConfirmation(it)
            goToOrderConfirmation(orderId)
        }, { goToOrderConfirmation(orderId) })
    }

    private fun goToOrderConfirmation(orderId: Long) {
        Handler(Looper.getMainLooper()).post {
            activities.getLastStartedActivity()?.let { checkout ->
                val shop = checkoutStateRepository.selectedShop
                checkout.startActivity(
                    orderConfirmedFlows.getOrderConfirmedIntent(
                        checkout, false, checkoutStateRepository.isPreOrder, orderId,
                        shop?.id ?: 0L, shop?.businessTypeId.orEmpty()
                    )
                )
                checkout.finish()
            }
        }
    }
}
