/*
 * Sends tracking events through TrackingManager. event builds each one with the order's id and its
 * shop's id, and every public method sends it; the loaded event first adds its own properties. The
 * order and its shop are read null-safely, so a missing one gives null ids.
 */
package com.renretix.presenters.repeatorderdetail

import com.renretix.models.models.shopping.RepeatableOrder
import com.renretix.models.payments.repositories.PaymentMethodsRepository
import com.renretix.tracking.TrackingManager

/**
 * The repeat-order screen's events (loaded, continued to the cart, to the menu, a product to
 * configure, closed), each with the order and its shop, and the payment methods the shop's fetch
 * asks for.
 */
class TrackingRepeatOrderWrapper(private val paymentMethodsRepository: PaymentMethodsRepository) {

    /**
     * Read from the payment methods repository on each call, not cached.
     */
    fun getIncludePaymentMethods(): String = paymentMethodsRepository.includePaymentMethods

    /**
     * Example: fromWidget true sends origin home_widget and false sends my_orders; total and
     * needsConfigured go as given.
     */
    fun repeatOrderDetailsLoaded(order: RepeatableOrder?, total: Double, needsConfigured: Int, currency: String?, fromWidget: Boolean) {
        event(EVENT_LOADED, order)
            .addProperty("total", total)
            .addProperty("productsToConfigure", needsConfigured)
            .addProperty("currency", currency)
            .addProperty("origin", if (fromWidget) ORIGIN_WIDGET else ORIGIN_ORDERS)
            .send()
    }

    fun repeatOrderDetailsContinue(order: RepeatableOrder?) = event(EVENT_CONTINUE, order).send()

    fun repeatOrderDetailsMenu(order: RepeatableOrder?) = event(EVENT_MENU, order).send()

    fun repeatOrderDetailsConfigure(order: RepeatableOrder?) = event(EVENT_CONFIGURE, order).send()

    fun repeatOrderDetailsCancel(order: RepeatableOrder?) = event(EVENT_CANCEL, order).send()

    private fun event(type: String, order: RepeatableOrder?) = TrackingManager.createEvent(type)
        .addProperty("orderId", order?.id)
        .addProperty("shopId", order?.shop?.id)

    /**
     * Event names and origin values as they are sent; changing them changes what the tracking side
     * receives.
     */
    private companion object {
        const val EVENT_LOADED = "repeat_order_details.loaded"
        const val EVENT_CONTINUE = "repeat_order_details.continue"
        const val EVENT_MENU = "repeat_order_details.menu"
        const val EVENT_CONFIGURE = "repeat_order_details.configure"
        const val EVENT_CANCEL = "repeat_order_details.cancel"
        const val ORIGIN_WIDGET = "home_widget"
        const val ORIGIN_ORDERS = "my_orders"
    }
}
