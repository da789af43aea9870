/*
 * Turns order-status screen interactions into analytics events sent through TrackingManager. Most
 * public methods create a named event and attach the shop and order ids from getBaseProperties
 * when a response is given. They then add fields read from the response or computed by the order
 * extension helpers, and send the event. A null response or vendor is carried through safe calls,
 * so missing data gives null property values instead of an exception. The class keeps no state of
 * its own. The two setUp methods build events without sending them, and sendViewMapCloseEvent
 * later fetches the close event by name, adds the map time and sends it.
 */
package com.renretix.orderstatus.businesslogic.tracking

import com.renretix.models.models.filter.shops.VerticalType
import com.renretix.orderstatus.extensions.cancelHasReorder
import com.renretix.orderstatus.extensions.getOrderDate
import com.renretix.orderstatus.extensions.getOrderInProgress
import com.renretix.orderstatus.extensions.getPaymentMethodSelected
import com.renretix.orderstatus.extensions.getRangeTime
import com.renretix.orderstatus.extensions.getTimeDiffOrderTimeMax
import com.renretix.orderstatus.services.dtos.Order
import com.renretix.orderstatus.services.dtos.OrderStatusResponse
import com.renretix.orderstatus.utils.enums.OrderStatusScreenType
import com.renretix.orderstatus.utils.helper.OrderStatusFlagState
import com.renretix.tracking.TrackingManager

/**
 * Stateless, so one instance can serve every call; each call returns once send is invoked on the
 * event it built.
 */
class OrderStatusTrackingHandlerImpl : OrderStatusTrackingHandler {

    /**
     * Builds the shop and order id pair that most events share; with a null response, or a
     * response without a vendor, the map still holds both keys with null values.
     */
    private fun getBaseProperties(orderStatusResponse: OrderStatusResponse?) = mapOf(
        SHOP_ID to orderStatusResponse?.vendor?.id,
        ORDER_ID to orderStatusResponse?.id,
    )

    // Non-restaurant verticals use the new verticals review when it is enabled; otherwise rider feedback.
    private fun getFeedbackType(order: Order) = if (
        (order.business != VerticalType.RESTAURANT.name) && OrderStatusFlagState.isNewVerticalsReview()
    ) {
        // For example, a grocery order with the flag on gives new_verticals, while a RESTAURANT
        // order gives rider whatever the flag says. The business string must equal the enum name
        // exactly for the restaurant case to match.
        NEW_VERTICALS
    } else {
        RIDER
    }

    /**
     * Only the no-internet screen type counts as a connection error; every other screen type,
     * whatever its cause, is reported as a server error.
     */
    private fun getOrderStatusErrorType(orderStatusScreenType: OrderStatusScreenType) =
        if (orderStatusScreenType == OrderStatusScreenType.SCREEN_TYPE_NO_INTERNET_CONNECTION) {
            ERROR_TYPE_CONNECTION
        } else {
            ERROR_TYPE_SERVER
        }

    /**
     * cancelHasReorder is called without a safe call because it is an extension on the nullable
     * response type and takes the null case itself.
     */
    override fun sendCancellationClosed(orderStatus: OrderStatusResponse?) {
        TrackingManager
            .createEvent("order_cancellation_closed")
            .addProperties(getBaseProperties(orderStatus))
            .addProperty(SHOP_NAME, orderStatus?.vendor?.name)
            .addProperty(CANCEL_HAS_REORDER, orderStatus.cancelHasReorder())
            .send()
    }

    /**
     * Same shop and payment fields as the reorder-clicked event below, with the origin string
     * supplied by the caller. Both events also carry the cancelHasReorder flag.
     */
    override fun sendCancellationLoaded(orderStatus: OrderStatusResponse?, origin: String) {
        TrackingManager
            .createEvent("order_cancellation_loaded")
            .addProperties(getBaseProperties(orderStatus))
            .addProperty(SHOP_NAME, orderStatus?.vendor?.name)
            .addProperty(ORIGIN, origin)
            .addProperty(PAYMENT_METHOD_SELECTED, orderStatus?.getPaymentMethodSelected())
            .addProperty(CART_VALUE, orderStatus?.payment?.amount)
            .addProperty(ORDER_DATE, orderStatus?.getOrderDate())
            .addProperty(BUSINESS_TYPE, orderStatus?.business)
            .addProperty(DELIVERY_PROVIDER, orderStatus?.type)
            .addProperty(CANCEL_HAS_REORDER, orderStatus.cancelHasReorder())
            .send()
    }

    /**
     * Sent when the reorder action on the cancellation screen is used; it carries the same
     * properties as the cancellation-loaded event, so the two can be matched by order id.
     */
    override fun sendCancellationReorderClicked(orderStatus: OrderStatusResponse?, origin: String) {
        TrackingManager
            .createEvent("order_cancellation_reorder_clicked")
            .addProperties(getBaseProperties(orderStatus))
            .addProperty(SHOP_NAME, orderStatus?.vendor?.name)
            .addProperty(ORIGIN, origin)
            .addProperty(PAYMENT_METHOD_SELECTED, orderStatus?.getPaymentMethodSelected())
            .addProperty(PAYMENT_METHOD_SELECTED, orderStatus?.getPaymentMethodSelected())
            .addProperty(CART_VALUE, orderStatus?.payment?.amount)
            .addProperty(ORDER_DATE, orderStatus?.getOrderDate())
            .addProperty(BUSINESS_TYPE, orderStatus?.business)
            .addProperty(DELIVERY_PROVIDER, orderStatus?.type)
            .addProperty(CANCEL_HAS_REORDER, orderStatus.cancelHasReorder())
            .send()
    }

    /**
     * Reports the business type under the shopListBusinessType key rather than businessType, so
     * queries on this event must use that key. The time difference comes from
     * getTimeDiffOrderTimeMax on the response.
     */
    override fun sendEventClickCall(orderStatusResponse: OrderStatusResponse?) {
        TrackingManager
            .createEvent("call_partner_clicked")
            .addProperties(getBaseProperties(orderStatusResponse))
            .addProperty(SHOP_NAME, orderStatusResponse?.vendor?.name)
            .addProperty(PAYMENT_METHOD_SELECTED, orderStatusResponse?.getPaymentMethodSelected())
            .addProperty(ORDER_IN_PROGRESS, orderStatusResponse?.getOrderInProgress())
            .addProperty(CART_VALUE, orderStatusResponse?.payment?.amount)
            .addProperty(ORDER_DATE, orderStatusResponse?.getOrderDate())
            .addProperty(SHOP_BUSINESS_TYPE, orderStatusResponse?.business)
            .addProperty(TIME_DIFF_ORDER_TIME_MAX, orderStatusResponse?.getTimeDiffOrderTimeMax())
            .send()
    }

    /**
     * The errorMessage constant is used both as the event name and as the property key, and the
     * value is always NETWORK_ERROR whatever failed. No order or shop ids are attached.
     */
    override fun sendEventError(origin: String) {
        TrackingManager
            .createEvent(ORDER_STATUS_ERROR)
            .addProperty(ORIGIN, origin)
            .addProperty(ORDER_STATUS_ERROR, NETWORK_ERROR)
            .send()
    }

    /**
     * Carries only the shop and order ids.
     */
    override fun sendEventReturnHome(orderStatusResponse: OrderStatusResponse?) {
        TrackingManager
            .createEvent("return_to_home_clicked")
            .addProperties(getBaseProperties(orderStatusResponse))
            .send()
    }

    /**
     * The action property is fixed to close, and where the close came from is given by
     * clickLocation.value.
     */
    override fun sendModalClosed(modalType: ModalType, clickLocation: ClickLocation) {
        TrackingManager
            .createEvent("modal_closed")
            .addProperty(MODAL_TYPE, modalType.value)
            .addProperty(ACTION, CLOSE)
            .addProperty(CLICK_LOCATION, clickLocation.value)
            .send()
    }

    /**
     * Sends only the modal type, with no order context.
     */
    override fun sendModalLoaded(modalType: ModalType) {
        TrackingManager
            .createEvent("modal_loaded")
            .addProperty(MODAL_TYPE, modalType.value)
            .send()
    }

    /**
     * Origin is fixed to order_status rather than passed in, unlike the loaded events.
     */
    override fun sendOnlineHelpClickedEvent(orderStatusResponse: OrderStatusResponse?) {
        TrackingManager
            .createEvent("online_help_clicked")
            .addProperties(getBaseProperties(orderStatusResponse))
            .addProperty(ORIGIN, ORDER_STATUS_ORIGIN)
            .addProperty(PAYMENT_METHOD_SELECTED, orderStatusResponse?.getPaymentMethodSelected())
            .addProperty(ORDER_IN_PROGRESS, orderStatusResponse?.getOrderInProgress())
            .addProperty(CART_VALUE, orderStatusResponse?.payment?.amount)
            .addProperty(ORDER_DATE, orderStatusResponse?.getOrderDate())
            .addProperty(BUSINESS_TYPE, orderStatusResponse?.business)
            .addProperty(TIME_DIFF_ORDER_TIME_MAX, orderStatusResponse?.getTimeDiffOrderTimeMax())
            .send()
    }

    /**
     * The time value is passed through as given; this method does not measure or convert it.
     */
    override fun sendOrderStatusBackgroundedEvent(
        orderStatusResponse: OrderStatusResponse?,
        timeInOrderStatusView: Int
    ) {
        TrackingManager
            .createEvent("order_status_backgrounded")
            .addProperties(getBaseProperties(orderStatusResponse))
            .addProperty(TIME_IN_ORDER_STATUS, timeInOrderStatusView)
            .addProperty(BUSINESS_TYPE, orderStatusResponse?.business)
            .send()
    }

    /**
     * Same properties as the backgrounded event, so the two can be compared by event name alone.
     */
    override fun sendOrderStatusCloseEvent(
        orderStatusResponse: OrderStatusResponse?,
        timeInOrderStatusView: Int
    ) {
        TrackingManager
            .createEvent("order_status_closed")
            .addProperties(getBaseProperties(orderStatusResponse))
            .addProperty(TIME_IN_ORDER_STATUS, timeInOrderStatusView)
            .addProperty(BUSINESS_TYPE, orderStatusResponse?.business)
            .send()
    }

    /**
     * Carries fewer fields than the expanded event below, namely the in-progress flag and business
     * type only.
     */
    override fun sendOrderStatusCollapsed(orderStatusResponse: OrderStatusResponse?) {
        TrackingManager
            .createEvent("order_status_collapsed")
            .addProperties(getBaseProperties(orderStatusResponse))
            .addProperty(ORDER_IN_PROGRESS, orderStatusResponse?.getOrderInProgress())
            .addProperty(BUSINESS_TYPE, orderStatusResponse?.business)
            .send()
    }

    /**
     * Adds the promised delivery window from getRangeTime along with the payment, cart and timing
     * fields.
     */
    override fun sendOrderStatusExpanded(orderStatusResponse: OrderStatusResponse?) {
        TrackingManager
            .createEvent("order_status_expanded")
            .addProperties(getBaseProperties(orderStatusResponse))
            .addProperty(SHOP_NAME, orderStatusResponse?.vendor?.name)
            .addProperty(ORDER_IN_PROGRESS, orderStatusResponse?.getOrderInProgress())
            .addProperty(PAYMENT_METHOD_SELECTED, orderStatusResponse?.getPaymentMethodSelected())
            .addProperty(CART_VALUE, orderStatusResponse?.payment?.amount)
            .addProperty(ORDER_DATE, orderStatusResponse?.getOrderDate())
            .addProperty(PROMISED_DELIVERY_TIME, orderStatusResponse?.getRangeTime())
            .addProperty(TIME_DIFF_ORDER_TIME_MAX, orderStatusResponse?.getTimeDiffOrderTimeMax())
            .addProperty(BUSINESS_TYPE, orderStatusResponse?.business)
            .send()
    }

    /**
     * Takes the order id directly because no response is available when loading fails. For that
     * reason the shop id is absent from this event.
     */
    override fun sendOrderStatusFailed(orderId: Long, orderStatusScreenType: OrderStatusScreenType) {
        TrackingManager
            .createEvent("order_status_failed")
            .addProperty(ORDER_ID, orderId)
            .addProperty(ERROR_TYPE, getOrderStatusErrorType(orderStatusScreenType))
            .send()
    }

    /**
     * Carries the widest set of properties of any event here. The origin is passed by the caller
     * to tell apart the ways the screen was opened.
     */
    override fun sendOrderStatusLoadedEvent(orderStatusResponse: OrderStatusResponse?, origin: String) {
        TrackingManager
            .createEvent("order_status_loaded")
            .addProperties(getBaseProperties(orderStatusResponse))
            .addProperty(SHOP_NAME, orderStatusResponse?.vendor?.name)
            .addProperty(ORDER_IN_PROGRESS, orderStatusResponse?.getOrderInProgress())
            .addProperty(ORIGIN, origin)
            .addProperty(PAYMENT_METHOD_SELECTED, orderStatusResponse?.getPaymentMethodSelected())
            .addProperty(CART_VALUE, orderStatusResponse?.payment?.amount)
            .addProperty(ORDER_DATE, orderStatusResponse?.getOrderDate())
            .addProperty(PROMISED_DELIVERY_TIME, orderStatusResponse?.getRangeTime())
            .addProperty(TIME_DIFF_ORDER_TIME_MAX, orderStatusResponse?.getTimeDiffOrderTimeMax())
            .addProperty(BUSINESS_TYPE, orderStatusResponse?.business)
            .send()
    }

    /**
     * timeInMap is a String here and is sent as given.
     */
    override fun sendOrderStatusMapClosed(timeInMap: String, orderStatusResponse: OrderStatusResponse?) {
        TrackingManager
            .createEvent("os_map_closed")
            .addProperties(getBaseProperties(orderStatusResponse))
            .addProperty(TIME_IN_MAP, timeInMap)
            .addProperty(BUSINESS_TYPE, orderStatusResponse?.business)
            .send()
    }

    /**
     * Map-loaded mirrors the order-loaded fields minus shop name, payment and cart value.
     */
    override fun sendOrderStatusMapLoaded(origin: String, orderStatusResponse: OrderStatusResponse?) {
        TrackingManager
            .createEvent("os_map_loaded")
            .addProperties(getBaseProperties(orderStatusResponse))
            .addProperty(ORIGIN, origin)
            .addProperty(ORDER_IN_PROGRESS, orderStatusResponse?.getOrderInProgress())
            .addProperty(ORDER_DATE, orderStatusResponse?.getOrderDate())
            .addProperty(TIME_DIFF_ORDER_TIME_MAX, orderStatusResponse?.getTimeDiffOrderTimeMax())
            .addProperty(BUSINESS_TYPE, orderStatusResponse?.business)
            .send()
    }

    /**
     * Click and sent events share order, business and delivery-window fields; the sent event adds
     * the sharing method chosen.
     */
    override fun sendOrderStatusShareClicked(orderStatusResponse: OrderStatusResponse?) {
        TrackingManager
            .createEvent("share_order_status_clicked")
            .addProperties(getBaseProperties(orderStatusResponse))
            .addProperty(ORDER_IN_PROGRESS, orderStatusResponse?.getOrderInProgress())
            .addProperty(BUSINESS_TYPE, orderStatusResponse?.business)
            .addProperty(PROMISED_DELIVERY_TIME, orderStatusResponse?.getRangeTime())
            .send()
    }

    override fun sendOrderStatusShareSent(orderStatusResponse: OrderStatusResponse?, sharingMethod: String) {
        TrackingManager
            .createEvent("share_order_status_sent")
            .addProperties(getBaseProperties(orderStatusResponse))
            .addProperty(ORDER_IN_PROGRESS, orderStatusResponse?.getOrderInProgress())
            .addProperty(BUSINESS_TYPE, orderStatusResponse?.business)
            .addProperty(PROMISED_DELIVERY_TIME, orderStatusResponse?.getRangeTime())
            .addProperty(SHARING_METHOD, sharingMethod)
            .send()
    }

    /**
     * Uses the Order type instead of the status response, so ids are read without safe calls and
     * order must not be null. The feedback type comes from getFeedbackType.
     */
    override fun sendOrderSurveyLoaded(order: Order) {
        TrackingManager
            .createEvent("survey_loaded")
            .addProperty(ORDER_ID, order.id)
            .addProperty(DELIVERY_PROVIDER, order.type)
            .addProperty(FEEDBACK_TYPE, getFeedbackType(order))
            .send()
    }

    /**
     * The error type is always connection here, unlike sendOrderStatusFailed, which derives it
     * from the screen type.
     */
    override fun sendOsNoConnectionDisplayed(orderId: Long) {
        TrackingManager
            .createEvent("os_no_connection_displayed")
            .addProperty(ORDER_ID, orderId)
            .addProperty(ERROR_TYPE, ERROR_TYPE_CONNECTION)
            .send()
    }

    /**
     * elapsedTime is divided by 60 with integer division, so the remainder is dropped. For
     * example, 150 gives 2 and 59 gives 0.
     */
    override fun sendOsRetryClick(orderId: Long, elapsedTime: Int) {
        TrackingManager
            .createEvent("os_retry_clicked")
            .addProperty(ORDER_ID, orderId)
            .addProperty(ERROR_TYPE, ERROR_TYPE_CONNECTION)
            .addProperty(TIME_WITHOUT_CONNECTION, (elapsedTime / 60))
            .send()
    }

    /**
     * Same shape as the no-connection event, with its own event name.
     */
    override fun sendOsSearchConnectionDisplayed(orderId: Long) {
        TrackingManager
            .createEvent("os_search_connection_displayed")
            .addProperty(ORDER_ID, orderId)
            .addProperty(ERROR_TYPE, ERROR_TYPE_CONNECTION)
            .send()
    }

    /**
     * Relies on setUpViewMapCloseEvent having run first, so that the fetched event already holds
     * the shop, order and business properties before the map time is added here.
     */
    override fun sendViewMapCloseEvent(timeInMap: String) {
        TrackingManager
            .getEvent("view_map_closed")
            .addProperty(TIME_IN_MAP, timeInMap)
            .send()
    }

    /**
     * Builds the view-map click event with fixed order_status origin and order fields; no send is
     * called within this method.
     */
    override fun setUpViewMapClickedEvent(orderStatusResponse: OrderStatusResponse?) {
        TrackingManager
            .createEvent("view_map_clicked")
            .addProperties(getBaseProperties(orderStatusResponse))
            .addProperty(ORIGIN, ORDER_STATUS_ORIGIN)
            .addProperty(PAYMENT_METHOD_SELECTED, orderStatusResponse?.getPaymentMethodSelected())
            .addProperty(ORDER_IN_PROGRESS, orderStatusResponse?.getOrderInProgress())
            .addProperty(CART_VALUE, orderStatusResponse?.payment?.amount)
            .addProperty(ORDER_DATE, orderStatusResponse?.getOrderDate())
            .addProperty(TIME_DIFF_ORDER_TIME_MAX, orderStatusResponse?.getTimeDiffOrderTimeMax())
            .addProperty(BUSINESS_TYPE, orderStatusResponse?.business)
    }

    // Only prepares the event; it is sent later through sendViewMapCloseEvent.
    override fun setUpViewMapCloseEvent(orderStatusResponse: OrderStatusResponse?) {
        // Creates the event under the same name that sendViewMapCloseEvent looks up, so the two
        // names must stay equal.
        TrackingManager
            .createEvent("view_map_closed")
            .addProperties(getBaseProperties(orderStatusResponse))
            .addProperty(BUSINESS_TYPE, orderStatusResponse?.business)
    }

    /**
     * Property keys and fixed values as they reach the analytics backend; changing any string
     * changes what existing reports receive.
     */
    companion object {
        private const val ORIGIN = "origin"
        /**
         * Serves both as an event name and as a property key in sendEventError.
         */
        private const val ORDER_STATUS_ERROR = "errorMessage"
        private const val ORDER_STATUS_ORIGIN = "order_status"
        private const val NETWORK_ERROR = "NETWORK_ERROR"
        private const val PAYMENT_METHOD_SELECTED = "paymentMethodSelected"
        private const val ORDER_IN_PROGRESS = "orderInProgress"
        private const val CART_VALUE = "cartValue"
        private const val ORDER_DATE = "orderDate"
        private const val PROMISED_DELIVERY_TIME = "promisedDeliveryTime"
        private const val TIME_DIFF_ORDER_TIME_MAX = "timeDiffOrderTimeMax"
        /**
         * Key used only by the call-partner event in place of businessType.
         */
        private const val SHOP_BUSINESS_TYPE = "shopListBusinessType"
        private const val TIME_IN_MAP = "timeInMap"
        private const val SHOP_NAME = "shopName"
        private const val SHOP_ID = "shopId"
        private const val ORDER_ID = "orderId"
        private const val TIME_IN_ORDER_STATUS = "timeInOrderStatus"
        private const val BUSINESS_TYPE = "businessType"
        private const val SHARING_METHOD = "sharingMethod"
        /**
         * Connection and server are the only error type values this class sends.
         */
        private const val ERROR_TYPE_CONNECTION = "connection"
        private const val ERROR_TYPE_SERVER = "server"
        /**
         * Values returned by getFeedbackType for the survey event.
         */
        private const val NEW_VERTICALS = "new_verticals"
        private const val RIDER = "rider"
        private const val CANCEL_HAS_REORDER = "cancelHasReorder"
        private const val ACTION = "action"
        private const val CLOSE = "close"
        private const val MODAL_TYPE = "modalType"
        private const val CLICK_LOCATION = "clickLocation"
        private const val FEEDBACK_TYPE = "feedbackType"
        private const val DELIVERY_PROVIDER = "deliveryProvider"
        private const val ERROR_TYPE = "errorType"
        /**
         * Filled with the whole-number quotient computed in sendOsRetryClick.
         */
        private const val TIME_WITHOUT_CONNECTION = "timeWithoutConnection"
    }
}
