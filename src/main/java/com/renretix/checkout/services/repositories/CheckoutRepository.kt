/*
 * Contract for building the checkout's rows and their actionable items, and for reading and
 * updating a shop's delivery times. Some calls suspend and return a result; others report through
 * callbacks.
 */
package com.renretix.checkout.services.repositories

import com.renretix.cart.service.repository.models.DeliveryDateRequest
import com.renretix.cart.service.repository.type.PreOrderVersion
import com.renretix.checkout.businesslogic.handlers.DetailRowActions
import com.renretix.checkout.businesslogic.handlers.TicketRowActions
import com.renretix.checkout.utils.ListItemLocationType
import com.renretix.checkout.view.uimodels.ActionableItemConfiguration
import com.renretix.models.models.shopping.DeliveryDate
import com.renretix.models.models.shopping.Shop
import com.renretix.orderui.view.uimodels.ItemConfiguration

/**
 * Contract of CheckoutRepositoryImpl, the implementation the app binds for it.
 */
interface CheckoutRepository {
    fun clearFlags()
    /**
     * The ticket, detail and payment-edit callbacks are wired into the rows it returns.
     */
    suspend fun getCheckoutConfiguration(ticketRowActions: TicketRowActions, detailRowActions: DetailRowActions, editPayment: () -> Unit): List<ItemConfiguration>
    /**
     * predicate picks the actionable item whose place in the list is returned.
     */
    fun getActionableItemPositionType(predicate: (ActionableItemConfiguration) -> Boolean): ListItemLocationType
    fun getActionableItems(): List<ActionableItemConfiguration>
    fun getDeliveryTimeItems(shop: Shop, preOrderVersion: PreOrderVersion, onSuccess: (List<DeliveryDate>) -> Unit)
    /**
     * onSuccess receives three things: whether as-soon-as-possible orders are taken, whether
     * pre-orders are taken, and the list of delivery times.
     */
    fun checkDeliveryTimeCapacity(shopId: Long, checkCapacity: Boolean, onSuccess: (asap: Boolean, preOrder: Boolean, deliveryTimes: List<DeliveryDate>) -> Unit)
    suspend fun checkDeliveryTime(shop: Shop, preOrderVersion: PreOrderVersion): Boolean
    /**
     * data supplies the request. success receives a request, and error receives a message text.
     */
    fun updateDeliveryTime(data: () -> DeliveryDateRequest, success: (DeliveryDateRequest) -> Unit, error: (String) -> Unit, controlCapacity: Boolean)
}
