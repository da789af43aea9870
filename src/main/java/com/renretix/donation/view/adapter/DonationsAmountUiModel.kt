package com.renretix.donation.view.adapter

import com.renretix.baseui.components.adapters.OptionClickableText

/**
 * One amount row of the donation list: the text it shows and the option it stands for.
 */
class DonationsAmountUiModel<D>(
    title: String,
    val data: D
) : OptionClickableText(title = title)
