package com.renretix.checkout.view.uimodels

import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.renretix.orderui.view.uimodels.ItemConfiguration

/**
 * A section title of the checkout; a marginTop of 0 keeps the default margin.
 */
class TitleItemConfiguration(
    @StringRes val title: Int,
    @DimenRes val marginTop: Int = 0
) : ItemConfiguration()
