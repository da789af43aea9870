package com.renretix.handlers.gtmtracking.gtmhandlers

import android.content.Context
import com.renretix.models.models.shopping.OrdersListData
import com.renretix.tracking.TrackingManager

/**
 * The GTM event of the user's orders list: a page of orders loaded (my_orders.loaded), with the
 * orders' ids and the number of orders the user has.
 */
class UserOrderGTMHandler private constructor() : BaseGTMHandler() {

    fun myOrdersLoaded(context: Context, orders: List<OrdersListData>, index: Int) {
        TrackingManager.createEvent(MY_ORDERS_LOADED)
            .addProperty(KEY_ORDER_IDS, orders.mapNotNull { it.orderId }.joinToString(","))
            .addProperty(KEY_ORDERS_QUANTITY, index)
            .send()
    }

    companion object {
        private const val MY_ORDERS_LOADED = "my_orders.loaded"
        private const val KEY_ORDER_IDS = "orderIds"
        private const val KEY_ORDERS_QUANTITY = "ordersQuantity"

        private val shared by lazy { UserOrderGTMHandler() }

        @JvmStatic
        fun getInstance(): UserOrderGTMHandler = shared
    }
}
