package com.renretix.checkout.view.uimodels

import com.renretix.orderui.view.uimodels.ItemConfiguration

/**
 * The tips row; its widget reads its own state.
 */
class TipsItemConfiguration : ItemConfiguration()
