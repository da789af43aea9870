/*
 * Creates the bottom row of the order ticket and passes its configuration on to that row.
 */
package com.renretix.orderui.view.adapter

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.orderui.view.customviews.OrderBottomItemConfiguration
import com.renretix.orderui.view.customviews.OrderBottomItemRow

/**
 * Shows an OrderBottomItemConfiguration of the order ticket as a OrderBottomItemRow.
 */
internal class TicketBottomViewRender : ViewRenderer<OrderBottomItemConfiguration, OrderBottomItemRow>(OrderBottomItemConfiguration::class) {

    /**
     * Builds the row from the parent's context alone, without attaching it to the parent here.
     */
    override fun create(parent: ViewGroup): OrderBottomItemRow = OrderBottomItemRow(parent.context)

    override fun bind(view: OrderBottomItemRow, model: OrderBottomItemConfiguration, position: Int) {
        // All of the drawing is left to the row's bind; position does not affect it.
        view.bind(model)
    }
}
