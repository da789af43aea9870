/*
 * Declares two Koin modules that bind the notification layer's interfaces to concrete classes,
 * with each dependency's constructor arguments resolved through get() by parameter type. A single
 * yields one shared instance per Koin container, while a factory builds a new object on every
 * request. Some factories hand back a single's instance (get<...Impl>()), so several interfaces
 * share one object and its state. Named qualifiers keep a binding apart from unqualified requests
 * for the same type.
 */
package com.renretix.notifications.di

import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.renretix.notifications.appboy.AdvertisingIdRegisterer
import com.renretix.notifications.appboy.AppboyInitializer
import com.renretix.notifications.appboy.configuration.AppboyConfiguration
import com.renretix.notifications.appboy.configuration.AppboyConfigurationImpl
import com.renretix.notifications.appboy.configuration.InAppConfiguration
import com.renretix.notifications.appboy.logger.AppboyLogger
import com.renretix.notifications.appboy.logger.AppboyLoggerImpl
import com.renretix.notifications.appboy.message.InAppMessageManagerListenerImpl
import com.renretix.notifications.appboy.message.InAppMessageTrackingHandler
import com.renretix.notifications.appboy.properties.AppboyPreferences
import com.renretix.notifications.appboy.properties.AppboyPreferencesImpl
import com.renretix.notifications.businesslogic.handlers.RegistrationTask
import com.renretix.notifications.businesslogic.handlers.RegistrationTaskImpl
import com.renretix.notifications.businesslogic.helpers.NotificationBuilder
import com.renretix.notifications.businesslogic.helpers.NotificationBuilderImpl
import com.renretix.notifications.businesslogic.push.SilentPushManager
import com.renretix.notifications.businesslogic.push.SilentPushManagerImpl
import com.renretix.notifications.businesslogic.push.SilentPushUpdater
import com.renretix.notifications.businesslogic.token.RefreshToken
import com.renretix.notifications.businesslogic.token.RefreshTokenManager
import com.renretix.notifications.businesslogic.token.RefreshTokenManagerImpl
import com.renretix.notifications.businesslogic.token.RefreshTokenUpdater
import com.renretix.notifications.businesslogic.widget.AppboyNotificationCenterService
import com.renretix.notifications.businesslogic.widget.NotificationCenterService
import com.renretix.notifications.businesslogic.widget.NotificationCenterViewModel
import com.renretix.notifications.utils.PushNotificationUtils
import com.renretix.notifications.utils.PushNotificationsUtilsImp

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val appboyModule = module {
    single { AppboyInitializer(get()) }
    single<RefreshToken>(named("AppboyConfiguration")) {
        AppboyConfigurationImpl(get())
    }
    factory<AppboyConfiguration> { AppboyConfigurationImpl(get()) }
    // A new task per injection, with its five arguments resolved by the constructor's parameter
    // types.
    factory<RegistrationTask> {
        RegistrationTaskImpl(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory<AppboyLogger> { AppboyLoggerImpl(get(), get()) }
    // Only reachable with this qualifier; an unqualified NotificationBuilder request does not
    // match it.
    factory<NotificationBuilder>(named("InternalNotificationBuilder")) {
        NotificationBuilderImpl(
            get(),
            get()
        )
    }
    factory<NotificationCenterService> { AppboyNotificationCenterService() }
    // Koin's viewModel DSL ties the instance to the Android ViewModel lifecycle instead of
    // building one per call.
    viewModel {
        NotificationCenterViewModel(
            get(),
            get()
        )
    }
    factory<InAppMessageTrackingHandler> { InAppMessageTrackingHandler() }
    // One configuration: the home's release of the held messages reaches the listener's.
    single<InAppConfiguration> { InAppConfiguration() }
    factory<IInAppMessageManagerListener> {
        InAppMessageManagerListenerImpl(
            get(),
            get(),
            get(),
        )
    }

    // The one RefreshTokenManagerImpl behind both interfaces below, so a value set through the
    // updater is seen by the manager.
    single { RefreshTokenManagerImpl() }
    factory<RefreshTokenUpdater> { get<RefreshTokenManagerImpl>() }
    single<RefreshTokenManager> { get<RefreshTokenManagerImpl>() }

    factory { AdvertisingIdRegisterer() }

    single { SilentPushManagerImpl() }
    factory<SilentPushUpdater> { get<SilentPushManagerImpl>() }
    factory<SilentPushManager> { get<SilentPushManagerImpl>() }

    factory<PushNotificationUtils> { PushNotificationsUtilsImp() }

    factory<AppboyPreferences> { AppboyPreferencesImpl(get()) }
}

val notificationsModule = module {
    // One shared list, empty when first created, handed to every request for
    // List<NotificationBuilder>.
    single<List<NotificationBuilder>> { arrayListOf() }
}
