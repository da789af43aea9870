package com.renretix.orderui.view.customviews

import com.renretix.orderui.view.uimodels.ItemConfiguration

/**
 * The closing row at the bottom of the order ticket; it has nothing to configure.
 */
class OrderBottomItemConfiguration : ItemConfiguration()
