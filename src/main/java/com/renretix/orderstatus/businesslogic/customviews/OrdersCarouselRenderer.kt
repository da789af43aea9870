package com.renretix.orderstatus.businesslogic.customviews

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.orderstatus.view.customviews.orderscarousel.OrdersCarouselView
import com.renretix.orderstatus.view.uimodels.OrderCarouselUiModel

/**
 * Shows the shop list's orders row as the carousel of orders in progress, which loads its own
 * orders.
 */
class OrdersCarouselRenderer : ViewRenderer<OrderCarouselUiModel, OrdersCarouselView>(OrderCarouselUiModel::class) {

    override fun create(parent: ViewGroup): OrdersCarouselView = OrdersCarouselView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: OrdersCarouselView, model: OrderCarouselUiModel, position: Int) = view.getCurrentOrders()
}
