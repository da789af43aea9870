/*
 * Builds the modal events from the ModalEvents names, with the modal type as a key, and adds the
 * action and click location on close. The online payment error modal uses a fixed modal type and
 * adds the shop id, error category and detail, payment method and wallet state from
 * onlinePaymentProperties. Its loaded and closed events therefore carry the same set of details.
 * One shared instance comes from getInstance.
 */
package com.renretix.handlers.gtmtracking.gtmhandlers

import com.renretix.handlers.gtmtracking.modalclose.ModalEvents
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.Shop
import com.renretix.tracking.TrackingManager

/**
 * The GTM events of the app's modals: shown (modal.loaded) and closed (modal.closed), with the online
 * payment error modal's details.
 */
class ModalsGTMHandler private constructor() : BaseGTMHandler() {

    companion object {
        private const val KEY_MODAL_TYPE = "modalType"
        private const val KEY_ACTION = "action"
        private const val KEY_CLICK_LOCATION = "clickLocation"
        private const val KEY_SHOP_ID = "shopId"
        private const val MODAL_ONLINE_PAYMENT_ERROR = "online_payment_error"

        private val shared by lazy { ModalsGTMHandler() }

        @JvmStatic
        fun getInstance(): ModalsGTMHandler = shared
    }

    fun modalLoadedEvent(modalType: String?) {
        TrackingManager.createEvent(ModalEvents.MODAL_LOADED.event).addProperty(KEY_MODAL_TYPE, modalType).send()
    }

    /**
     * Same event as the single-argument overload, plus shopId.
     */
    fun modalLoadedEvent(modalType: String?, shopId: Long?) {
        TrackingManager.createEvent(ModalEvents.MODAL_LOADED.event)
            .addProperty(KEY_MODAL_TYPE, modalType)
            .addProperty(KEY_SHOP_ID, shopId)
            .send()
    }

    /**
     * All three values are passed as given, null included.
     */
    fun modalClosedEvent(modalType: String?, action: String?, clickLocation: String?) {
        TrackingManager.createEvent(ModalEvents.MODAL_CLOSE.event)
            .addProperty(KEY_MODAL_TYPE, modalType)
            .addProperty(KEY_ACTION, action)
            .addProperty(KEY_CLICK_LOCATION, clickLocation)
            .send()
    }

    fun onlinePaymentModalLoaded(
        shop: Shop?, errorCategory: String?, errorDetail: String?, paymentState: PaymentState?,
        walletStatus: String?, walletBalance: Any?, checkoutStateRepository: CheckoutStateRepository?,
    ) {
        TrackingManager.createEvent(ModalEvents.MODAL_LOADED.event)
            .addProperty(KEY_MODAL_TYPE, MODAL_ONLINE_PAYMENT_ERROR)
            .addProperties(onlinePaymentProperties(shop, errorCategory, errorDetail, paymentState, walletStatus, walletBalance))
            .send()
    }

    /**
     * Differs from the loaded event only by the added action property.
     */
    fun onlinePaymentModalClosed(
        cartResult: Any?, shop: Shop?, errorCategory: String?, errorDetail: String?, actionTaken: String?,
        paymentState: PaymentState?, walletStatus: String?, walletBalance: Any?,
    ) {
        TrackingManager.createEvent(ModalEvents.MODAL_CLOSE.event)
            .addProperty(KEY_MODAL_TYPE, MODAL_ONLINE_PAYMENT_ERROR)
            .addProperty(KEY_ACTION, actionTaken)
            .addProperties(onlinePaymentProperties(shop, errorCategory, errorDetail, paymentState, walletStatus, walletBalance))
            .send()
    }

    /**
     * Returns a map that is handed to addProperties in one call. Keys with null values stay in the
     * map. The payment method is the selected method's descriptionES, which is null when there is
     * no payment state or no selected method.
     */
    private fun onlinePaymentProperties(
        shop: Shop?, errorCategory: String?, errorDetail: String?, paymentState: PaymentState?,
        walletStatus: String?, walletBalance: Any?,
    ): Map<String, Any?> = mapOf(
        KEY_SHOP_ID to shop?.id,
        "errorCategory" to errorCategory,
        "errorDetail" to errorDetail,
        "paymentMethod" to paymentState?.selectedPaymentMethod?.descriptionES,
        "walletStatus" to walletStatus,
        "walletBalance" to walletBalance,
    )
}
