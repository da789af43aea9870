/*
 * Declares three Koin modules for tracking: the validation client, the sender with its
 * dependencies, and the external property database. They depend on each other through get().
 * SenderImpl needs the validation client from trackingValidation and ExternalPropertyStorage from
 * trackingDataBase, so all three modules must be loaded before the sender is first resolved.
 */
package com.renretix.tracking.injection

import com.google.android.gms.analytics.GoogleAnalytics
import com.renretix.commons.properties.TrackingGlobalProperties
import com.renretix.logger.businesslogic.repositories.EventTrackingRepository
import com.renretix.servicecore.koin.NetworkModule
import com.renretix.tracking.googleanalytics.GoogleAnalyticsTrackingHelper
import com.renretix.tracking.internal.EventProvider
import com.renretix.tracking.internal.Globals
import com.renretix.tracking.internal.GlobalsImpl
import com.renretix.tracking.internal.Sender
import com.renretix.tracking.internal.SenderImpl
import com.renretix.tracking.provider.TrackingGlobalPropertiesProvider
import com.renretix.tracking.services.TrackingValidationApiClient
import com.renretix.tracking.storage.DataBaseResolveBuilder
import com.renretix.tracking.storage.ModuleDatabase
import com.renretix.tracking.storage.dao.ExternalPropertyStorage
import com.renretix.tracking.utils.PlayServicesCustomUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The validation service client, on the tracking Retrofit of servicecore.
 */
val trackingValidation = module {
    // Picks the Retrofit registered under the tracking qualifier, not the default one, to build
    // the client.
    single<TrackingValidationApiClient> {
        get<Retrofit>(named(NetworkModule.TRACKING_RETROFIT)).create(TrackingValidationApiClient::class.java)
    }
}

/**
 * The sender with its globals, event provider and global properties, and the Google Analytics
 * helper that TrackingDI hands to TrackingManager.
 */
val trackingModule = module {
    single<Globals> { GlobalsImpl() }
    single { EventProvider() }
    single { PlayServicesCustomUtils() }
    single<TrackingGlobalProperties> { TrackingGlobalPropertiesProvider(get(), get(), get()) }
    // Every dependency but the event tracking repository is required; getOrNull lets the sender be
    // built with null when no repository is registered.
    single<Sender> {
        SenderImpl(
            context = androidContext(),
            eventTrackingRepository = getOrNull<EventTrackingRepository>(),
            globals = get(),
            appProperties = get(),
            globalProperties = get(),
            eventProvider = get(),
            trackingValidationApiClient = get(),
            externalPropertyStorage = get(),
            reportHandlerInference = get()
        )
    }
    // Passes the Koin application context, so the analytics instance is not tied to an activity.
    single { GoogleAnalyticsTrackingHelper(GoogleAnalytics.getInstance(androidContext()), get()) }
}

/**
 * The external properties database (in memory when TrackingProperties says so) and its storage.
 */
val trackingDataBase = module {
    single<ModuleDatabase> { DataBaseResolveBuilder(get(), androidContext()).dataBaseBuild }
    // The DAO comes from the single database, so storage and any other user share one database
    // instance.
    single { get<ModuleDatabase>().externalPropertyDao() }
    single { ExternalPropertyStorage(get()) }
}
