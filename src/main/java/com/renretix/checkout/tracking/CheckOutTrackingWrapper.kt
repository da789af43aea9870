/*
 * Sends the legacy checkout's tracking events through TrackingManager. Each public method builds
 * one event, adds the shop's id and name from shopProperties, adds its own properties, and sends
 * it at once. No state is kept, so the values sent are exactly those passed in, with nulls handed
 * on as null values. trackEventFwf works differently: it delegates to the flag result's own
 * tracking.
 */
package com.renretix.checkout.tracking

import com.renretix.checkout.businesslogic.tracking.enums.CheckoutEventNames
import com.renretix.checkout.businesslogic.tracking.enums.CheckoutTrackingEnum
import com.renretix.fwf.businesslogic.tracking.trackFwfEvent
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.Session
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.models.shopping.DeliveryDate
import com.renretix.models.models.shopping.Shop
import com.renretix.models.results.GetCartResult
import com.renretix.tracking.TrackingManager

/**
 * The legacy checkout's tracking: each call sends one event with what the screen knows at that
 * moment (the shop, the cart, the payment chosen, the errors met).
 */
class CheckOutTrackingWrapper {

    /**
     * Sends BEGIN_CHECKOUT. USER_HAS_VOUCHER is true only when fwfVoucher == true, so null and
     * false both send false. A null creditCards list counts as 0 cards, and
     * PAYMENT_METHOD_SELECTED is null when no method is selected.
     */
    fun checkoutLoad(
        session: Session,
        shop: Shop?,
        suggestedAddress: String?,
        fwfVoucher: Boolean?,
        creditCards: List<CreditCard>?,
        paymentState: PaymentState,
        screenType: String,
        currentState: CurrentState,
        cartResult: GetCartResult?
    ) {
        TrackingManager.createEvent(CheckoutEventNames.BEGIN_CHECKOUT.eventName)
            .addProperties(shopProperties(shop))
            .addProperties(
                CheckoutTrackingEnum.SCREEN_TYPE.value to screenType,
                CheckoutTrackingEnum.LOCATION_ADDRESS.value to suggestedAddress,
                CheckoutTrackingEnum.LOCATION_LAT.value to session.latitudeForGoogleTracking,
                CheckoutTrackingEnum.LOCATION_LON.value to session.longitudeForGoogleTracking,
                CheckoutTrackingEnum.USER_HAS_VOUCHER.value to (fwfVoucher == true),
                CheckoutTrackingEnum.USER_ONLINE_PAYMENT_METHODS.value to creditCards.orEmpty().size,
                CheckoutTrackingEnum.PAYMENT_METHOD_SELECTED.value to paymentState.selectedPaymentMethod?.name,
                CheckoutTrackingEnum.CART_GUID.value to cartResult?.guid
            )
            .send()
    }

    fun trackJokerCheckOutLoaded(shopId: Long?) {
        // The shop id is sent as text, or null when unknown. This event does not carry the shop
        // name that the other events carry.
        TrackingManager.createEvent(JOKER_CHECKOUT_LOADED)
            .addProperty(CheckoutTrackingEnum.SHOP_ID.value, shopId?.toString())
            .send()
    }

    fun trackOnlinePaymentModalClosed(
        shop: Shop?,
        errorCode: String?,
        errorMessage: String?,
        action: String,
        paymentState: PaymentState,
        cartResult: GetCartResult?
    ) {
        // errorMessage is sent under the ERROR_CATEGORY key, next to the error code and the action
        // the user took on the modal.
        TrackingManager.createEvent(CheckoutEventNames.ONLINE_PAYMENT_ERROR_CLOSED.eventName)
            .addProperties(shopProperties(shop))
            .addProperties(
                CheckoutTrackingEnum.ERROR_CODE.value to errorCode,
                CheckoutTrackingEnum.ERROR_CATEGORY.value to errorMessage,
                CheckoutTrackingEnum.ACTION.value to action,
                CheckoutTrackingEnum.PAYMENT_METHOD_SELECTED.value to paymentState.selectedPaymentMethod?.name,
                CheckoutTrackingEnum.CART_GUID.value to cartResult?.guid
            )
            .send()
    }

    fun trackPickUpSelected(checkoutStateRepository: CheckoutStateRepository, session: Session, isPickUp: Boolean) {
        // The shop comes from checkoutStateRepository.selectedShop rather than from a parameter.
        // ORDER_PICKUP carries isPickUp as given.
        TrackingManager.createEvent(CheckoutEventNames.PICK_UP_SELECTED.eventName)
            .addProperties(shopProperties(checkoutStateRepository.selectedShop))
            .addProperties(
                CheckoutTrackingEnum.ORDER_PICKUP.value to isPickUp,
                CheckoutTrackingEnum.LOCATION_LAT.value to session.latitudeForGoogleTracking,
                CheckoutTrackingEnum.LOCATION_LON.value to session.longitudeForGoogleTracking
            )
            .send()
    }

    fun trackEventFwf(fwfResult: FwfResult?) {
        // A null result sends nothing.
        fwfResult?.trackFwfEvent()
    }

    fun checkoutClickedFailed(
        session: Session,
        shop: Shop?,
        reason: String?,
        transactionId: String,
        paymentState: PaymentState,
        deliveryDate: DeliveryDate?
    ) {
        // ORDER_PREORDER is true only when a delivery date is given and that date is not as soon
        // as possible. A null date and an as-soon-as-possible date both send false.
        TrackingManager.createEvent(CheckoutEventNames.TRANSACTION_FAILED.eventName)
            .addProperties(shopProperties(shop))
            .addProperties(
                CheckoutTrackingEnum.TRANSACTION_FAIL_REASON.value to reason,
                CheckoutTrackingEnum.TRANSACTION_ID.value to transactionId,
                CheckoutTrackingEnum.PAYMENT_METHOD_SELECTED.value to paymentState.selectedPaymentMethod?.name,
                CheckoutTrackingEnum.ORDER_PREORDER.value to (deliveryDate?.isAsSoonAsPosible == false),
                CheckoutTrackingEnum.LOCATION_LAT.value to session.latitudeForGoogleTracking,
                CheckoutTrackingEnum.LOCATION_LON.value to session.longitudeForGoogleTracking
            )
            .send()
    }

    fun transactionClicked(
        session: Session,
        shop: Shop?,
        errorCount: Int,
        errorsAddressNotSubmitted: Int,
        voucherCode: String?,
        voucherDiscount: Double,
        hasPaymentErrors: Boolean,
        deliveryAddressType: String?,
        paymentState: PaymentState
    ) {
        // errorCount and errorsAddressNotSubmitted are sent as counts, while payment errors are
        // sent as a boolean. voucherCode may be null, and voucherDiscount is sent as given.
        TrackingManager.createEvent(CheckoutEventNames.TRANSACTION_CLICKED.eventName)
            .addProperties(shopProperties(shop))
            .addProperties(
                CheckoutTrackingEnum.ERRORS_QUANTITY_TOTAL.value to errorCount,
                CheckoutTrackingEnum.ERRORS_QUANTITY_NO_ADDRESS_SELECTED.value to errorsAddressNotSubmitted,
                CheckoutTrackingEnum.ERRORS_QUANTITY_PAYMENT_METHOD.value to hasPaymentErrors,
                CheckoutTrackingEnum.COUPON.value to voucherCode,
                CheckoutTrackingEnum.COUPON_VALUE.value to voucherDiscount,
                CheckoutTrackingEnum.DELIVERY_ADDRESS_TYPE.value to deliveryAddressType,
                CheckoutTrackingEnum.PAYMENT_METHOD_SELECTED.value to paymentState.selectedPaymentMethod?.name,
                CheckoutTrackingEnum.LOCATION_LAT.value to session.latitudeForGoogleTracking,
                CheckoutTrackingEnum.LOCATION_LON.value to session.longitudeForGoogleTracking
            )
            .send()
    }

    fun addOnlinePaymentClicked(session: Session, creditCards: List<CreditCard>?, shop: Shop?) {
        // Takes its event name from the companion object rather than CheckoutEventNames. The card
        // count again treats a null list as 0.
        TrackingManager.createEvent(ONLINE_PAYMENT_ADD_CLICKED)
            .addProperties(shopProperties(shop))
            .addProperties(
                CheckoutTrackingEnum.USER_ONLINE_PAYMENT_METHODS.value to creditCards.orEmpty().size,
                CheckoutTrackingEnum.LOCATION_LAT.value to session.latitudeForGoogleTracking,
                CheckoutTrackingEnum.LOCATION_LON.value to session.longitudeForGoogleTracking
            )
            .send()
    }

    fun trackQrCodeClickedEvent(shop: Shop?, creditCards: List<CreditCard>?) {
        // Carries no location, only the shop and the card count.
        TrackingManager.createEvent(QR_CODE_CLICKED)
            .addProperties(shopProperties(shop))
            .addProperty(CheckoutTrackingEnum.USER_ONLINE_PAYMENT_METHODS.value, creditCards.orEmpty().size)
            .send()
    }

    fun trackWalletPaymentChosen(checkoutStateRepository: CheckoutStateRepository, paymentState: PaymentState) {
        // The wallet data is read once and supplies two values: the balance to use and whether the
        // balance is used.
        val walletData = paymentState.paymentWalletData
        TrackingManager.createEvent(CheckoutEventNames.ORDER_PAYMENT_METHOD_CHOSEN.eventName)
            .addProperties(shopProperties(checkoutStateRepository.selectedShop))
            .addProperties(
                CheckoutTrackingEnum.PAYMENT_METHOD_SELECTED.value to paymentState.selectedPaymentMethod?.name,
                CheckoutTrackingEnum.PAYMENT_WALLET_BALANCE.value to walletData.walletBalanceToUse,
                CheckoutTrackingEnum.PAYMENT_WALLET_STATUS.value to walletData.useWalletBalance
            )
            .send()
    }

    /**
     * A null shop gives null for both id and name. The id is turned into text before it is sent.
     */
    private fun shopProperties(shop: Shop?): Map<String, Any?> = mapOf(
        CheckoutTrackingEnum.SHOP_ID.value to shop?.id?.toString(),
        CheckoutTrackingEnum.SHOP_NAME.value to shop?.name
    )

    /**
     * Event names written as literal strings, for the calls that don't take their name from
     * CheckoutEventNames.
     */
    private companion object {
        const val JOKER_CHECKOUT_LOADED = "joker_checkout.loaded"
        const val ONLINE_PAYMENT_ADD_CLICKED = "online_payment_add.clicked"
        const val QR_CODE_CLICKED = "qr_code.clicked"
    }
}
