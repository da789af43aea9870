package com.renretix.checkout.view.uimodels

import androidx.annotation.StringRes
import com.renretix.orderui.view.uimodels.ItemConfiguration

/**
 * The notes for the shop: what the user typed and the hint naming the vertical.
 */
class InputItemConfiguration(
    val notes: String?,
    @StringRes val notesResId: Int,
    val verticalTextWithGender: String
) : ItemConfiguration()
