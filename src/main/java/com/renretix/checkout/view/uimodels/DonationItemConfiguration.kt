package com.renretix.checkout.view.uimodels

import com.renretix.orderui.view.uimodels.ItemConfiguration

/**
 * The donation row; its widget reads its own state.
 */
class DonationItemConfiguration : ItemConfiguration()
