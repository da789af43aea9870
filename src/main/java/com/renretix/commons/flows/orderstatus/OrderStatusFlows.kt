/*
 * The order status screen and the order tracking map. getOrderStatusIntent returns an Intent for
 * callers that start the screen themselves.
 */
package com.renretix.commons.flows.orderstatus

import android.content.Context
import android.content.Intent

interface OrderStatusFlows {
    fun getOrderStatusIntent(context: Context, orderId: Long, origin: String): Intent

    fun gotoOrderStatus(context: Context, orderId: Long, origin: String)

    fun gotoOrderTrackingMap(context: Context, orderId: Long, vendorName: String)

}
