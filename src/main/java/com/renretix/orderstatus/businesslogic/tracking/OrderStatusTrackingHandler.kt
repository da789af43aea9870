package com.renretix.orderstatus.businesslogic.tracking

import com.renretix.orderstatus.services.dtos.Order
import com.renretix.orderstatus.services.dtos.OrderStatusResponse
import com.renretix.orderstatus.utils.enums.OrderStatusScreenType

/**
 * Most methods accept a null response, so implementations must still send events when order data
 * has not loaded. Screen time arrives as an Int, but map time arrives as a String that callers
 * format themselves.
 */
interface OrderStatusTrackingHandler {

    /**
     * Track event [Events.ORDER_STATUS_CLOSED]
     */
    fun sendOrderStatusCloseEvent(orderStatusResponse: OrderStatusResponse?, timeInOrderStatusView: Int)

    /**
     * Track event [Events.ORDER_STATUS_LOADED]
     */
    fun sendOrderStatusLoadedEvent(orderStatusResponse: OrderStatusResponse?, origin: String)

    /**
     * Track event [Events.ORDER_STATUS_EXPANDED]
     */
    fun sendOrderStatusExpanded(orderStatusResponse: OrderStatusResponse?)

    /**
     * Track event [Events.ORDER_STATUS_COLLAPSED]
     */
    fun sendOrderStatusCollapsed(orderStatusResponse: OrderStatusResponse?)

    /**
     * Track event [Events.ORDER_STATUS_SHARE_CLICKED]
     */
    fun sendOrderStatusShareClicked(orderStatusResponse: OrderStatusResponse?)

    /**
     * Track event [Events.ORDER_STATUS_SHARE_SENT]
     */
    fun sendOrderStatusShareSent(orderStatusResponse: OrderStatusResponse?, sharingMethod: String)

    /**
     * Track event [Events.MODAL_LOADED]
     */
    fun sendModalLoaded(modalType: ModalType)

    /**
     * Track event [Events.MODAL_CLOSED]
     */
    fun sendModalClosed(modalType: ModalType, clickLocation: ClickLocation)

    /**
     * Track event [Events.ORDER_STATUS_BACKGROUNDED]
     */
    fun sendOrderStatusBackgroundedEvent(orderStatusResponse: OrderStatusResponse?, timeInOrderStatusView: Int)

    /**
     * Track event [Events.ORDER_STATUS_MAP_LOADED]
     */
    fun sendOrderStatusMapLoaded(origin: String, orderStatusResponse: OrderStatusResponse?)

    /**
     * Track event [Events.ORDER_STATUS_MAP_CLOSED]
     */
    fun sendOrderStatusMapClosed(timeInMap: String, orderStatusResponse: OrderStatusResponse?)

    /**
     * Track event [Events.CANCELLATION_CLOSED]
     */
    fun sendCancellationClosed(orderStatus: OrderStatusResponse?)

    /**
     * Track event [Events.CANCELLATION_LOADED]
     */
    fun sendCancellationLoaded(orderStatus: OrderStatusResponse?, origin: String)

    /**
     * Track event [Events.CANCELLATION_REORDER_CLICKED]
     */
    fun sendCancellationReorderClicked(orderStatus: OrderStatusResponse?, origin: String)

    /**
     * Set up data for event [Events.VIEW_MAP_CLICKED]
     */
    fun setUpViewMapClickedEvent(orderStatusResponse: OrderStatusResponse?)

    /**
     * Set up data for event [Events.VIEW_MAP_CLOSED]
     */
    fun setUpViewMapCloseEvent(orderStatusResponse: OrderStatusResponse?)

    /**
     * Track event [Events.VIEW_MAP_CLOSED]
     */
    fun sendViewMapCloseEvent(timeInMap: String)

    /**
     * Track event [Events.ONLINE_HELP_CLICKED]
     */
    fun sendOnlineHelpClickedEvent(orderStatusResponse: OrderStatusResponse?)

    /**
     * Track event [Events.CALL_PARTNER_CLICKED]
     */
    fun sendEventClickCall(orderStatusResponse: OrderStatusResponse?)

    /**
     * Track event [Events.ORDER_STATUS_FAILED]
     */
    fun sendOrderStatusFailed(orderId: Long, orderStatusScreenType: OrderStatusScreenType)

    /**
     * Track event [Events.RETURN_TO_HOME]
     */
    fun sendEventReturnHome(orderStatusResponse: OrderStatusResponse?)

    /**
     * Takes only an origin, with no order data.
     */
    fun sendEventError(origin: String)

    /**
     * Needs a non-null Order rather than the nullable response, so the order must be loaded before
     * calling.
     */
    fun sendOrderSurveyLoaded(order: Order)

    /**
     * Track event [Events.OS_NO_CONNECTION_DISPLAYED]
     */
    fun sendOsNoConnectionDisplayed(orderId: Long)

    /**
     * Track event [Events.OS_SEARCH_CONNECTION_DISPLAYED]
     */
    fun sendOsSearchConnectionDisplayed(orderId: Long)

    /**
     * Track event [Events.OS_RETRY_CLICK]
     */
    fun sendOsRetryClick(orderId: Long, elapsedTime: Int)
}
