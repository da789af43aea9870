package com.renretix.managers.wrappers

import com.renretix.models.models.shopping.OrdersListData
import com.renretix.models.models.shopping.RepeatOrderBasicInfo
import com.renretix.tracking.TrackingManager

/**
 * The repeat-order click event (repeat_order.clicked): the order and its shop, where it stood in
 * its list, and the screen's vertical or currency, from the home's widget or the orders list.
 */
class RepeatOrderTrackingWrapper {

    fun trackRepeatOrderClick(order: RepeatOrderBasicInfo, position: Int, origin: String?) {
        send(order.id, order.resto.id, position, origin)
    }

    fun trackRepeatOrderClick(order: OrdersListData, position: Int, origin: String?) {
        send(order.orderId, order.shop?.id, position, origin)
    }

    private fun send(orderId: Long?, shopId: Long?, position: Int, origin: String?) {
        TrackingManager.createEvent(REPEAT_ORDER_CLICKED)
            .addProperty(KEY_ORDER_ID, orderId)
            .addProperty(KEY_SHOP_ID, shopId)
            .addProperty(KEY_POSITION, position)
            .addProperty(KEY_ORIGIN, origin)
            .send()
    }

    companion object {
        private const val REPEAT_ORDER_CLICKED = "repeat_order.clicked"
        private const val KEY_ORDER_ID = "orderId"
        private const val KEY_SHOP_ID = "shopId"
        private const val KEY_POSITION = "position"
        private const val KEY_ORIGIN = "origin"
    }
}
