/*
 * Creates a ticket item row and fills it from that item's configuration.
 */
package com.renretix.orderui.view.adapter

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.orderui.view.uimodels.TicketItemConfiguration
import com.renretix.orderui.view.customviews.TicketItemRow

/**
 * Shows a TicketItemConfiguration of the order ticket as a TicketItemRow.
 */
class TicketItemViewRender : ViewRenderer<TicketItemConfiguration, TicketItemRow>(TicketItemConfiguration::class) {

    /**
     * Only the parent's context is used; this code does not attach the row to the parent.
     */
    override fun create(parent: ViewGroup): TicketItemRow = TicketItemRow(parent.context)

    override fun bind(view: TicketItemRow, model: TicketItemConfiguration, position: Int) {
        // The row binds itself from the model, whatever its position.
        view.bind(model)
    }
}
