/*
 * Sends shop and checkout click events through TrackingManager from one shared instance, reached
 * by getInstance. Each method merges shopProperties, which here also carries the session's
 * location, with its own properties and sends the event at once.
 */
package com.renretix.checkout.tracking

import com.renretix.checkout.businesslogic.tracking.enums.CheckoutEventNames
import com.renretix.checkout.businesslogic.tracking.enums.CheckoutTrackingEnum
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.models.Session
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.DeliveryDate
import com.renretix.models.models.shopping.Shop
import com.renretix.tracking.TrackingManager
import com.renretix.wallet.domain.tracking.WalletTracking

/**
 * The shop's and checkout's clicks as tracked: the cart opened, the product search opened, an order
 * that could not be sent.
 */
class CheckoutGtmHandler private constructor() {

    /**
     * Unlike CheckOutTrackingWrapper's shopProperties, this one adds the session's latitude and
     * longitude, so every event sent here carries a location.
     */
    private fun shopProperties(session: Session, shop: Shop?): Map<String, Any?> = mapOf(
        CheckoutTrackingEnum.SHOP_ID.value to shop?.id?.toString(),
        CheckoutTrackingEnum.SHOP_NAME.value to shop?.name,
        CheckoutTrackingEnum.LOCATION_LAT.value to session.latitudeForGoogleTracking,
        CheckoutTrackingEnum.LOCATION_LON.value to session.longitudeForGoogleTracking
    )

    fun cartClicked(session: Session, shop: Shop?, section: ProductClickedSection?) {
        // A null section sends a null SECTION value.
        TrackingManager.createEvent(CART_CLICKED)
            .addProperties(shopProperties(session, shop))
            .addProperty(SECTION, section?.value)
            .send()
    }

    fun productSearchClicked(session: Session, shop: Shop?) {
        TrackingManager.createEvent(PRODUCT_SEARCH_CLICKED).addProperties(shopProperties(session, shop)).send()
    }

    fun checkoutClickedFailed(
        session: Session,
        shop: Shop?,
        reason: String?,
        transactionId: String,
        paymentState: PaymentState,
        walletTracking: WalletTracking,
        deliveryDate: DeliveryDate?
    ) {
        // Adds the wallet status taken from walletTracking. ORDER_PREORDER is true only for a
        // given date that is not as soon as possible.
        TrackingManager.createEvent(CheckoutEventNames.TRANSACTION_FAILED.eventName)
            .addProperties(shopProperties(session, shop))
            .addProperties(
                CheckoutTrackingEnum.TRANSACTION_FAIL_REASON.value to reason,
                CheckoutTrackingEnum.TRANSACTION_ID.value to transactionId,
                CheckoutTrackingEnum.PAYMENT_METHOD_SELECTED.value to paymentState.selectedPaymentMethod?.name,
                CheckoutTrackingEnum.PAYMENT_WALLET_STATUS.value to walletTracking.getPaymentStatus(),
                CheckoutTrackingEnum.ORDER_PREORDER.value to (deliveryDate?.isAsSoonAsPosible == false)
            )
            .send()
    }

    companion object {
        private const val CART_CLICKED = "cart.clicked"
        private const val PRODUCT_SEARCH_CLICKED = "product_search.clicked"
        private const val SECTION = "section"

        /**
         * Built once, when the companion is initialized. The private constructor makes this the
         * only instance.
         */
        private val instance = CheckoutGtmHandler()

        @JvmStatic
        fun getInstance(): CheckoutGtmHandler = instance
    }
}
