package com.renretix.notification_center.di

import com.renretix.notification_center.commons.NotificationFlows
import com.renretix.notification_center.deeplink.NotificationsDeepLinkHandler
import com.renretix.notification_center.promotions.BannersManager
import com.renretix.notification_center.promotions.NewsFeedBannerRenderer
import com.renretix.notification_center.promotions.NewsFeedCategoryRenderer
import com.renretix.notification_center.promotions.NewsFeedViewModel
import com.renretix.notification_center.widget.NotificationCenterService
import com.renretix.notification_center.widget.NotificationCenterViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val notificationCenterModule = module {
    // One instance shared by every consumer for the life of the Koin container; each get()
    // resolves from definitions in the loaded modules.
    single { NotificationFlows(get(), get()) }
    single { NotificationsDeepLinkHandler(get(), get()) }
    // A new instance on every injection, so no state is shared between callers.
    factory { NotificationCenterService(get(), get()) }
    // Kept in the owner's ViewModelStore, so it survives configuration changes.
    viewModel { NotificationCenterViewModel(get(), get()) }
}

val promotionsModule = module {
    factory { NewsFeedCategoryRenderer(get(), get()) }
    factory { NewsFeedBannerRenderer(get(), get()) }
    factory { NewsFeedViewModel(get(), get()) }
    factory { BannersManager(get()) }
}
