/*
 * Bridges a web form's JavaScript calls to native actions: the hosting screen registers its finish
 * callback through setFinishFormAction, and both script-callable methods end by running that
 * callback, so the form closes only once a callback is set.
 */
package com.renretix.courier.businesslogic.handlers.webnavigation

import android.content.Context
import android.webkit.JavascriptInterface
import com.renretix.commons.flows.orderstatus.OrderStatusFlows

class CourierWebFormNavigationImpl(
    private val context : Context,
    private val orderStatusFlows : OrderStatusFlows
) : CourierWebFormNavigation {

    // No-op until the hosting screen provides its finish action
    private var closeCurrentActivity : () -> Unit = {}

    override fun setFinishFormAction(closeCurrentActivity: () -> Unit) {
        this.closeCurrentActivity = closeCurrentActivity
    }

    @JavascriptInterface
    override fun closeCourierWebForm() {
        closeCurrentActivity.invoke()
    }

    @JavascriptInterface
    override fun goToOrderStatus(orderId : Long) {
        orderStatusFlows.gotoOrderStatus(context, orderId, ORIGIN_ORDER_STATUS_CONFIRMATION)
        // Runs after the order-status flow is started, so the form screen closes behind the new
        // destination.
        closeCourierWebForm()
    }

    companion object {
        const val ORIGIN_ORDER_STATUS_CONFIRMATION = "order_confirmation"
    }
}
