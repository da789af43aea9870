/*
 * Holds the analytics event names that the OrderStatusTrackingHandler docs refer to, grouped by
 * screen area.
 */
package com.renretix.orderstatus.businesslogic.tracking

object Events {
    //ORDER STATUS
    const val ORDER_STATUS_CLOSED = "order_status_closed"
    const val ORDER_STATUS_LOADED = "order_status_loaded"
    const val ORDER_STATUS_COLLAPSED = "order_status_collapsed"
    const val ORDER_STATUS_EXPANDED = "order_status_expanded"
    /**
     * Constant names and their values do not always share word order, so search by the string
     * value when matching tracked data.
     */
    const val ORDER_STATUS_SHARE_CLICKED = "share_order_status_clicked"
    const val ORDER_STATUS_SHARE_SENT = "share_order_status_sent"
    /**
     * These map events are kept apart from the VIEW_MAP_* ones below, which the tracking interface
     * sets up and sends in separate steps.
     */
    const val ORDER_STATUS_MAP_LOADED = "os_map_loaded"
    const val ORDER_STATUS_MAP_CLOSED = "os_map_closed"
    const val CANCELLATION_CLOSED = "order_cancellation_closed"
    const val CANCELLATION_LOADED = "order_cancellation_loaded"
    const val CANCELLATION_REORDER_CLICKED = "order_cancellation_reorder_clicked"

    //FEEDBACK
    const val ORDER_SURVEY_LOADED = "survey_loaded"

    //MODAL
    const val MODAL_CLOSED = "modal_closed"
    const val MODAL_LOADED = "modal_loaded"

    //OTHER
    const val ORDER_STATUS_BACKGROUNDED = "order_status_backgrounded"
    const val ORDER_STATUS_FAILED = "order_status_failed"
    const val OS_RETRY_CLICK = "os_retry_clicked"
    const val RETURN_TO_HOME = "return_to_home_clicked"
    const val VIEW_MAP_CLICKED = "view_map_clicked"
    const val VIEW_MAP_CLOSED = "view_map_closed"
    const val OS_NO_CONNECTION_DISPLAYED = "os_no_connection_displayed"
    const val OS_SEARCH_CONNECTION_DISPLAYED = "os_search_connection_displayed"
    const val CALL_PARTNER_CLICKED = "call_partner_clicked"
    const val ONLINE_HELP_CLICKED = "online_help_clicked"
}
