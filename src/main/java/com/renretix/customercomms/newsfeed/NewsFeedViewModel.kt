package com.renretix.customercomms.newsfeed

import androidx.lifecycle.ViewModel

/**
 * The news feed's view model as the Dagger view-model factory builds it (no-argument constructor,
 * then UiComponent.inject). The notification center's promotions screen keeps its own feed state
 * (notification_center.promotions), so nothing is injected or held here.
 */
class NewsFeedViewModel : ViewModel()
