package com.renretix.checkout.view.customviews

import com.renretix.orderui.view.uimodels.ItemConfiguration

/**
 * The tips' total amount row; its widget reads its own state.
 */
class TipsTotalAmountItemConfiguration : ItemConfiguration()
