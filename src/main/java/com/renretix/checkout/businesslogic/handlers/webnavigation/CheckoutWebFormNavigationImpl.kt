/*
 * Bridges the web checkout's page to the native order status screen, tagging the visit with a
 * fixed origin.
 */
package com.renretix.checkout.businesslogic.handlers.webnavigation

import android.content.Context
import android.webkit.JavascriptInterface
import com.renretix.commons.flows.orderstatus.OrderStatusFlows

/** Opens the status of the order the web checkout placed. */
class CheckoutWebFormNavigationImpl(
    private val context: Context,
    private val orderStatusFlows: OrderStatusFlows,
) : CheckoutWebFormNavigation {

    /**
     * Only methods carrying this annotation can be called from the page's JavaScript.
     */
    @JavascriptInterface
    override fun goToOrderStatus(orderId: Long) {
        orderStatusFlows.gotoOrderStatus(context, orderId, ORIGIN_ORDER_CONFIRMATION)
    }

    companion object {
        const val ORIGIN_ORDER_CONFIRMATION = "order_confirmation"
    }
}
