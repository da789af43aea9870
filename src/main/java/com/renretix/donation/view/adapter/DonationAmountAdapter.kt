/*
 * Adapts OptionsClickableTextAdapter for donation amount items, forwarding item clicks and text
 * clicks to the supplied callbacks.
 */
package com.renretix.donation.view.adapter

import com.renretix.baseui.components.adapters.OptionsClickableTextAdapter

internal class DonationAmountAdapter<D>(
    val onItemClick: (item: DonationsAmountUiModel<D>) -> Unit = {},
    val onTextClicked: () -> Unit
) : OptionsClickableTextAdapter<DonationsAmountUiModel<D>>(
    { onItemClick(it) },
    { onTextClicked() }
)
