/*
 * Builds the order-confirmed screen's intent from the same arguments that CheckoutFlows' deep-link
 * method takes.
 */
package com.renretix.commons.flows.orderstatus

import android.app.Activity
import android.content.Intent

interface OrderConfirmedFlows {
    fun getOrderConfirmedIntent(sourceActivity: Activity, hasToShowPoll: Boolean, preOrder: Boolean, orderId: Long, shopId: Long, businessType: String): Intent

}
