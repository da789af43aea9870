package com.renretix.courier.businesslogic.handlers.webnavigation

/**
 * What the courier web form may ask of the app through its JavaScript interface.
 */
interface CourierWebFormNavigation {
    fun setFinishFormAction(closeCurrentActivity: () -> Unit)
    fun closeCourierWebForm()
    fun goToOrderStatus(orderId: Long)
}
