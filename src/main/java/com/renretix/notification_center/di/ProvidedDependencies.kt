package com.renretix.notification_center.di

import com.renretix.notification_center.commons.NotificationFlows
import com.renretix.notification_center.deeplink.NotificationsDeepLinkHandler
import com.renretix.customercomms.BannersManager
import com.renretix.customercomms.channels.ChannelManager
import com.renretix.customercomms.newsfeed.NewsFeedBannerRenderer
import com.renretix.customercomms.newsfeed.NewsFeedCategoryRenderer
import com.renretix.customercomms.newsfeed.NewsFeedViewModel
import com.renretix.notifications.businesslogic.widget.AppboyNotificationCenterService
import com.renretix.notifications.businesslogic.widget.NotificationCenterService
import com.renretix.notifications.businesslogic.widget.NotificationCenterViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val notificationCenterModule = module {
    // One instance shared by every consumer for the life of the Koin container; each get()
    // resolves from definitions in the loaded modules.
    single { NotificationFlows() }
    single { NotificationsDeepLinkHandler() }
    // A new instance on every injection, so no state is shared between callers.
    factory<NotificationCenterService>(override = true) { AppboyNotificationCenterService() }
    // Kept in the owner's ViewModelStore, so it survives configuration changes. notifications' module
    // defines the same view model; this one, loaded after it, replaces it.
    viewModel(override = true) { NotificationCenterViewModel(get(), get()) }
}

val promotionsModule = module {
    // the app's module defines the same renderers (and notifications' module the service above); these, loaded
    // after them, replace them
    factory(override = true) { NewsFeedCategoryRenderer() }
    factory(override = true) { NewsFeedBannerRenderer() }
    factory { NewsFeedViewModel() }
    factory { BannersManager(get()) }
    // The channels screen's shops; each screen listens to its own.
    factory { ChannelManager(get()) }
}
