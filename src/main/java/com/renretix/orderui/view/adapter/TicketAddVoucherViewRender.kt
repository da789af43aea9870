/*
 * Builds the row that lets the user add a voucher on the order ticket, and fills that row from its
 * configuration.
 */
package com.renretix.orderui.view.adapter

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.orderui.view.uimodels.AddVoucherItemConfiguration
import com.renretix.orderui.view.customviews.AddVoucherItemRow

/**
 * Shows an AddVoucherItemConfiguration of the order ticket as a AddVoucherItemRow.
 */
internal class TicketAddVoucherViewRender : ViewRenderer<AddVoucherItemConfiguration, AddVoucherItemRow>(AddVoucherItemConfiguration::class) {

    /**
     * Creates a fresh row from the parent's context; this code does not add the row to the parent.
     */
    override fun create(parent: ViewGroup): AddVoucherItemRow = AddVoucherItemRow(parent.context)

    override fun bind(view: AddVoucherItemRow, model: AddVoucherItemConfiguration, position: Int) {
        // Hands the whole configuration to the row; position is not part of the result.
        view.bind(model)
    }
}
