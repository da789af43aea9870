/*
 * Creates the ticket row that shows an icon with an amount, and fills it from its configuration.
 */
package com.renretix.orderui.view.adapter

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.orderui.view.uimodels.TicketIconItemConfiguration
import com.renretix.orderui.view.customviews.TicketIconItemRow

/**
 * Shows a TicketIconItemConfiguration of the order ticket as a TicketIconItemRow.
 */
class TicketIconAmountViewRender : ViewRenderer<TicketIconItemConfiguration, TicketIconItemRow>(TicketIconItemConfiguration::class) {

    /**
     * Uses only the parent's context; this code does not add the row to the parent.
     */
    override fun create(parent: ViewGroup): TicketIconItemRow = TicketIconItemRow(parent.context)

    override fun bind(view: TicketIconItemRow, model: TicketIconItemConfiguration, position: Int) {
        // The row sets its own views from the model; position is not consulted.
        view.bind(model)
    }
}
