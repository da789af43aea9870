package com.renretix.home.ui.component.renderer

import com.renretix.models.models.shopping.shop.EventDelay

/**
 * The delay message cell on top of the shop list: the delay events the search's info carries
 * (title and text of each).
 */
data class DelayMessageUIModel(val events: List<EventDelay>)
