/*
 * Reports loaded user orders to the singleton order GTM handler with the injected context and the
 * given index.
 */
package com.renretix.userorders

import android.content.Context
import com.renretix.handlers.gtmtracking.gtmhandlers.UserOrderGTMHandler
import com.renretix.userorders.entities.UserOrder
import javax.inject.Inject

public class UserOrdersTrackingWrapper @Inject constructor(private val context: Context) {

    public fun trackLoaded(orders: List<UserOrder>, index: Int) {
        // Only entries whose type is exactly "order_list" are forwarded, unwrapped to their order,
        // so no match sends an empty list.
        UserOrderGTMHandler.getInstance().myOrdersLoaded(
            context,
            orders.filter { it.type == "order_list" }.map { it.order },
            index
        )
    }
}
