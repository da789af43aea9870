/*
 * Implements OrderStatusFlows by handing each call to the companion helpers of OrderStatusActivity
 * or OrderTrackingMapActivity. The Context and order id pass through unchanged.
 */
package com.renretix.orderstatus.commons

import android.content.Context
import android.content.Intent
import com.renretix.commons.flows.orderstatus.OrderStatusFlows
import com.renretix.commons.util.mapper.MapperFactory
import com.renretix.orderstatus.utils.mappers.MappersImpl
import com.renretix.orderstatus.view.activities.OrderStatusActivity
import com.renretix.orderstatus.view.activities.OrderTrackingMapActivity

class FlowImpl: OrderStatusFlows {

    init {
        // Runs on every construction, so mappers are registered before any flow method can be
        // called. A second FlowImpl calls addMappers again with a new MappersImpl.
        MapperFactory.addMappers(MappersImpl())
    }

    /**
     * Only builds the Intent, unlike gotoOrderStatus, which launches the activity.
     */
    override fun getOrderStatusIntent(context: Context, orderId: Long, origin: String): Intent {
        return OrderStatusActivity.getIntent(context, orderId, origin)
    }

    override fun gotoOrderStatus(context: Context, orderId: Long, origin: String) {
        OrderStatusActivity.createAndLaunchInstance(context, orderId, origin)
    }

    override fun gotoOrderTrackingMap(context: Context, orderId: Long, vendorName: String) {
        OrderTrackingMapActivity.createAndLaunchInstance(context, orderId, vendorName)
    }
}
