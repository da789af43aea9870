/*
 * Builds the order-confirmed screen's launch intent by passing every argument unchanged to
 * OrderStatusConfirmationActivity.getIntent, so callers can use the OrderConfirmedFlows interface
 * instead of the activity.
 */
package com.renretix.activities.orderstatus.confirmation

import android.app.Activity
import android.content.Intent
import com.renretix.commons.flows.orderstatus.OrderConfirmedFlows

internal class OrderConfirmedFlowsImpl : OrderConfirmedFlows {

    override fun getOrderConfirmedIntent(sourceActivity: Activity, hasToShowPoll: Boolean, preOrder: Boolean, orderId: Long, shopId: Long, businessType: String): Intent {
        return OrderStatusConfirmationActivity.getIntent(sourceActivity, hasToShowPoll, preOrder, orderId, shopId, businessType)
    }
}
