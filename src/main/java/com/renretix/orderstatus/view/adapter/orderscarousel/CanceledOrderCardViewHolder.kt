/*
 * Fills a canceled-order carousel card with the order's vendor, description and time, and makes a
 * tap on the card open the order status screen for that order. A feature flag picks which of two
 * views is shown: the estimated time or the see-more-details link.
 */
package com.renretix.orderstatus.view.adapter.orderscarousel

import com.renretix.chat.kotlinextensions.setVisibility
import com.renretix.commons.flows.orderstatus.OrderStatusFlows
import com.renretix.orderstatus.databinding.OrderStatusCardOrderCanceledBinding
import com.renretix.orderstatus.services.dtos.Order
import com.renretix.orderstatus.utils.enums.OrderStatusOrigin
import com.renretix.orderstatus.utils.helper.OrderStatusFlagState
import kotlin.LazyThreadSafetyMode
import org.koin.core.inject

class CanceledOrderCardViewHolder(
    private val binding: OrderStatusCardOrderCanceledBinding,
    isFullSize: Boolean
) : OrderCardViewHolder(binding, isFullSize) {

    private val orderStatusFlow: OrderStatusFlows by inject()

    override fun bind(order: Order) {
        with(binding) {
            tvVendorName.text = order.vendor
            tvCurrentStep.text = order.description
            tvEstimatedTime.text = order.time
            // These two calls get opposite flag values, so the time and the details link always
            // switch together when the flag changes.
            tvEstimatedTime.setVisibility(!OrderStatusFlagState.isCanceledEnabled)
            tvSeeMoreDetails.setVisibility(OrderStatusFlagState.isCanceledEnabled)
            clCard.setOnClickListener {
                orderStatusFlow.gotoOrderStatus(
                    it.context,
                    order.id,
                    OrderStatusOrigin.SHOP_LIST.origing
                )
            }
        }
        // Applies the binding at once, so a recycled card shows the new order before it is drawn.
        binding.executePendingBindings()
    }
}
