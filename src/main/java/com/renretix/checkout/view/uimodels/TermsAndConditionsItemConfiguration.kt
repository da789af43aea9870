package com.renretix.checkout.view.uimodels

import androidx.annotation.StringRes
import com.renretix.orderui.view.uimodels.ItemConfiguration

/**
 * The terms and conditions row: its text (with the date they were accepted, if given), its links,
 * and whether the user already approved the latest version.
 */
class TermsAndConditionsItemConfiguration(
    @StringRes val termsAndConditionsTextToShow: Int,
    val termsAndConditionsClickableLinks: List<ClickableString>,
    val acceptedDate: String,
    val termsAndConditionsApproved: Boolean
) : ItemConfiguration()
