package com.renretix.orderui.view.customviews

import com.renretix.orderui.view.uimodels.ItemConfiguration

/**
 * The shadow row under the order ticket; it has nothing to configure.
 */
class TicketBottomShadowConfiguration : ItemConfiguration()
