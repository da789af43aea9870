/*
 * Turns checkout state into analytics events. getCheckoutEvent copies the checkout state, cart
 * amount, currency and optional delivery date into a CheckoutEvent. The pre-order track methods
 * hand that event to createBasePreOrderEvent, which maps its fields and the delivery schedule onto
 * a named TrackingManager event before sending. The modal helpers send ModalLoad and ModalClosed
 * events tagged with a modal type and, for closes, an action and click location. The object keeps
 * no mutable state, and each call builds and sends a fresh event.
 */
package com.renretix.checkout.businesslogic.tracking

import com.renretix.checkout.businesslogic.tracking.enums.Action
import com.renretix.checkout.businesslogic.tracking.enums.CheckoutEventNames
import com.renretix.checkout.businesslogic.tracking.enums.CheckoutTrackingEnum
import com.renretix.checkout.businesslogic.tracking.enums.ClickLocation
import com.renretix.checkout.businesslogic.tracking.enums.ModalType
import com.renretix.checkout.businesslogic.tracking.enums.TransactionFailReason
import com.renretix.checkout.businesslogic.tracking.event.ModalClosed
import com.renretix.checkout.businesslogic.tracking.event.ModalLoad
import com.renretix.checkout.businesslogic.tracking.utils.TrackingCheckoutHelper
import com.renretix.checkout.extensions.asIntervalDate
import com.renretix.models.extensions.isBooleanAndTrue
import com.renretix.models.models.shopping.DeliveryDate
import com.renretix.models.models.shopping.Shop
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Event

object CheckoutTrackingHandler {
    private const val DARKSTORES = ",darkstore"

    /**
     * Returns the shop's business type in lowercase, with the darkstore suffix when isDarkstore is
     * true; for example, businessTypeId "MARKET" on a darkstore shop gives "market,darkstore".
     * Otherwise the result is null when the shop or its businessTypeId is null.
     */
    @JvmStatic
    fun getBusinessTypeString(shop: Shop?): String? {
        return if (shop?.isDarkstore.isBooleanAndTrue()) {
            "${shop?.businessTypeId}$DARKSTORES".lowercase()
        } else {
            shop?.businessTypeId?.lowercase()
        }
    }

    /**
     * Copies the state fields, the cart amount and the currency into a new CheckoutEvent. The
     * pre-order flag, the ASAP flag and the interval detail are set only when a delivery date is
     * given, so a null date leaves them untouched by this method.
     */
    @JvmStatic
    @Throws(NullPointerException::class)
    fun getCheckoutEvent(
        checkOutStateEvent: CheckOutStateEvent,
        deliveryDate: DeliveryDate?,
        cartAmount: Double,
        currency: String
    ): CheckoutEvent {
        val checkoutEvent = CheckoutEvent()
            .addBusinessType(checkOutStateEvent.businessType)
            .addCartValue(cartAmount)
            .addCurrency(currency)
            .addShopId(checkOutStateEvent.shopId)
            .addCartGuid(checkOutStateEvent.cartGuid)
            .addOrderContent(checkOutStateEvent.orderContent)
            .addPaymentMethod(checkOutStateEvent.paymentMethodSelected)
            .addDiscount(checkOutStateEvent.discount)

        deliveryDate?.let {
            checkoutEvent
                .isOrderPreOrder(it.isPreOrder())
                .isASAP(it.isAsSoonAsPosible())
                .addOrderPreOrderDetail(it.asIntervalDate())
        }
        return checkoutEvent
    }

    @JvmStatic
    fun trackModalCloseCheckoutRstClosed() {
        sendModalClose(ModalType.CHECKOUT_RST_CLOSED, Action.CANCEL, ClickLocation.BUTTON)
    }

    /**
     * Uses the same modal type as the cancel variant above, but records the shop-list action.
     */
    @JvmStatic
    fun trackModalCloseCheckoutRstShopList() {
        sendModalClose(ModalType.CHECKOUT_RST_CLOSED, Action.SHOP_LIST, ClickLocation.BUTTON)
    }

    @JvmStatic
    fun trackModalCloseNotAvailableItem() {
        sendModalClose(ModalType.ITEM_NOT_AVAILABLE, Action.CLOSE, ClickLocation.BUTTON)
    }

    @JvmStatic
    fun trackModalLoadCheckoutRstClosed() {
        sendModalLoaded(ModalType.CHECKOUT_RST_CLOSED)
    }

    @JvmStatic
    fun trackModalLoadItemNotAvailable() {
        sendModalLoaded(ModalType.ITEM_NOT_AVAILABLE)
    }

    /**
     * Builds the checkout event from the state and the selected date, then sends it under the
     * pre-order loaded name. The cart-service options are passed along for createBasePreOrderEvent
     * to use as a fallback.
     */
    @JvmStatic
    @Throws(NullPointerException::class)
    fun trackPreOrderLoaded(checkOutStateEvent: CheckOutStateEvent,
                            deliveryDate: DeliveryDate,
                            currency: String,
                            cartAmount: Double,
                            deliveryTimesCapacityOptions: List<DeliveryDate>,
                            deliveryTimesOptionsFromCartServ:List<DeliveryDate>?
    ) {
        val checkoutEvent = getCheckoutEvent(checkOutStateEvent, deliveryDate, cartAmount, currency)
        // An empty capacity list leaves the event's options as they are, so
        // createBasePreOrderEvent may fall back to the cart-service list.
        if (deliveryTimesCapacityOptions.isNotEmpty()) {
            checkoutEvent.addOrderPreOrderOptions(deliveryTimesCapacityOptions)
        }
        sendPreOrderLoaded(checkoutEvent,deliveryDate,deliveryTimesOptionsFromCartServ)
    }

    /**
     * Follows the same steps as trackPreOrderLoaded, but sends the event under the pre-order
     * selected name.
     */
    @JvmStatic
    @Throws(NullPointerException::class)
    fun trackPreOrderSelected(checkOutStateEvent: CheckOutStateEvent,
                              deliveryDate: DeliveryDate,
                              currency: String,
                              cartAmount: Double,
                              deliveryTimesCapacityOptions: List<DeliveryDate>,
                              deliveryTimesOptionsFromCartServ:List<DeliveryDate>?
    ) {
        val checkoutEvent = getCheckoutEvent(checkOutStateEvent, deliveryDate, cartAmount, currency)
        if (deliveryTimesCapacityOptions.isNotEmpty()) {
            checkoutEvent.addOrderPreOrderOptions(deliveryTimesCapacityOptions)
        }
        sendPreOrderSelected(checkoutEvent,deliveryDate,deliveryTimesOptionsFromCartServ)
    }

    /**
     * The defaults let callers pass only the modal type, which records a close action from a
     * button.
     */
    fun sendModalClose(
        type: ModalType,
        action: Action = Action.CLOSE,
        clickLocation: ClickLocation = ClickLocation.BUTTON
    ) {
        ModalClosed()
            .addAction(action)
            .addClickLocation(clickLocation)
            .addModalType(type)
            .send()
    }

    fun sendModalLoaded(type: ModalType) {
        ModalLoad().addModalType(type).send()
    }

    /**
     * Builds the base event without a delivery date or cart-service options, then adds the fail
     * reason's description before sending.
     */
    fun sendPreOrderFailed(checkoutEvent: CheckoutEvent, reason: TransactionFailReason) {
        createBasePreOrderEvent(checkoutEvent, null, null,CheckoutEventNames.ORDER_PREORDER_FAILED.eventName)
            .addProperty(CheckoutTrackingEnum.TRANSACTION_FAIL_REASON.value, reason.desc)
            .send()
    }

    fun sendPreOrderLoaded(checkoutEvent: CheckoutEvent, deliveryDate: DeliveryDate?,deliveryTimesOptionsFromCartServ:List<DeliveryDate>?) {
        createBasePreOrderEvent(checkoutEvent, deliveryDate,deliveryTimesOptionsFromCartServ,CheckoutEventNames.ORDER_PREORDER_LOADED.eventName).send()
    }

    fun sendPreOrderSelected(checkoutEvent: CheckoutEvent, deliveryDate: DeliveryDate?,deliveryTimesOptionsFromCartServ:List<DeliveryDate>?) {
        createBasePreOrderEvent(checkoutEvent, deliveryDate,deliveryTimesOptionsFromCartServ,CheckoutEventNames.ORDER_PREORDER_SELECTED.eventName).send()
    }

    fun trackModalCloseCheckoutUnavailableDeliveryTime() {
        sendModalClose(ModalType.CHECKOUT_UNAVAILABLE_DELIVERY_TIME, Action.CLOSE, ClickLocation.BUTTON)
    }

    fun trackModalLoadCheckoutUnavailableDeliveryTime() {
        sendModalLoaded(ModalType.CHECKOUT_UNAVAILABLE_DELIVERY_TIME)
    }

    /**
     * Builds the checkout event from the state and the date, then delegates to the event-based
     * overload.
     */
    @Throws(NullPointerException::class)
    fun trackPreOrderFailed(
        checkOutStateEvent: CheckOutStateEvent,
        deliveryDate: DeliveryDate,
        currency: String,
        cartAmount: Double,
        reason: TransactionFailReason
    ) {
        trackPreOrderFailed(getCheckoutEvent(checkOutStateEvent, deliveryDate, cartAmount, currency),
            reason)
    }

    @Throws(NullPointerException::class)
    fun trackPreOrderFailed(checkoutEvent: CheckoutEvent, reason: TransactionFailReason) {
        sendPreOrderFailed(checkoutEvent, reason)
    }

    /**
     * Creates the named event and fills in the properties shared by the loaded, selected and
     * failed pre-order events; the event is returned unsent so callers can add more properties
     * first.
     */
    private fun createBasePreOrderEvent(
        checkoutEvent: CheckoutEvent,
        deliveryDate: DeliveryDate?,
        deliveryTimesOptionsFromCartServ:List<DeliveryDate>?,
        eventName: String
    ): Event {
        // A null delivery date gives a null schedule, which both helpers below receive as is.
        val scheduleToShow = deliveryDate?.scheduleToShow
        val preOrderTimeSelected = TrackingCheckoutHelper.getPreOrderTimeSelected(scheduleToShow)
        val isImmediateTime = TrackingCheckoutHelper.isImmediateTimeSelected(scheduleToShow)
        // ifEmpty runs the fallback only when the event holds no options; for example, an empty
        // event list with three cart-service dates reports whatever the helper derives from those
        // three.
        val preOrderOptionsProp = checkoutEvent.orderPreOrderOptions.ifEmpty {
            TrackingCheckoutHelper.getOrderOptionsNotGroceries(deliveryTimesOptionsFromCartServ)
        }

        return TrackingManager.createEvent(eventName).apply {
            addProperty(CheckoutTrackingEnum.SHOP_ID.value, checkoutEvent.shopId)
            // This flag comes from the schedule, independently of the pre-order flag that
            // getCheckoutEvent sets from the delivery date.
            addProperty(CheckoutTrackingEnum.ORDER_PREORDER.value, !isImmediateTime)
            addProperty(CheckoutTrackingEnum.CART_VALUE.value, checkoutEvent.cartValue)
            addProperty(CheckoutTrackingEnum.BUSINESS_TYPE.value, checkoutEvent.businessType)
            addProperty(CheckoutTrackingEnum.CURRENCY_CODE.value, checkoutEvent.currencyCode)
            addProperty(CheckoutTrackingEnum.LOCAL_TIMESTAMP.value, checkoutEvent.localTimestamp)
            addProperty(CheckoutTrackingEnum.ORDER_PREORDER_DETAIL.value, preOrderTimeSelected)
            addProperty(CheckoutTrackingEnum.ORDER_PRE_ORDER_OPTIONS.value, preOrderOptionsProp)
        }
    }
}
