package com.renretix.checkout.businesslogic.handlers.webnavigation

/** Where the web checkout's page sends the user: the placed order's status. */
interface CheckoutWebFormNavigation {
    fun goToOrderStatus(orderId: Long)
}
