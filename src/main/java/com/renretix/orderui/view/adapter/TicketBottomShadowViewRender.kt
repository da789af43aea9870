/*
 * Builds the shadow row that closes the order ticket, and fills it from its configuration.
 */
package com.renretix.orderui.view.adapter

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.orderui.view.customviews.TicketBottomShadowConfiguration
import com.renretix.orderui.view.customviews.TicketBottomShadowRow

/**
 * Shows a TicketBottomShadowConfiguration of the order ticket as a TicketBottomShadowRow.
 */
class TicketBottomShadowViewRender : ViewRenderer<TicketBottomShadowConfiguration, TicketBottomShadowRow>(TicketBottomShadowConfiguration::class) {

    /**
     * Only the parent's context is used; this code does not add the new row to the parent.
     */
    override fun create(parent: ViewGroup): TicketBottomShadowRow = TicketBottomShadowRow(parent.context)

    override fun bind(view: TicketBottomShadowRow, model: TicketBottomShadowConfiguration, position: Int) {
        // The row reads what it needs from the model itself; position does not change what is
        // bound.
        view.bind(model)
    }
}
