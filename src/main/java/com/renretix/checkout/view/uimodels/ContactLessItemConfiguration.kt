package com.renretix.checkout.view.uimodels

import com.renretix.orderui.view.uimodels.ItemConfiguration

/**
 * The contact-less delivery row; its widget reads its own state.
 */
class ContactLessItemConfiguration : ItemConfiguration()
