/*
 * Declares the Koin module for the network layer, with qualifier names and a shared OkHttp builder
 * helper in the companion of NetworkModule. Some pieces are singletons, such as preferences,
 * database, repositories, caches and the tracking Retrofit. Others are factories built anew on
 * every lookup, such as the API client, interceptors, schedulers and URL providers. Repositories
 * take their unqualified constructor arguments by type and two Scheduler instances by name. Each
 * Scheduler lookup must pass one of the two qualifiers, because this module binds Scheduler only
 * under those names.
 */
package com.renretix.servicecore.koin

import org.koin.android.ext.koin.androidContext
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.servicecore.internal.providers.MWebUrlProvider
import com.renretix.servicecore.internal.providers.impl.ImageUrlProviderImpl
import com.renretix.servicecore.internal.providers.impl.MWebUrlProviderImpl
import com.renretix.servicecore.helpers.IpAddressUtil
import com.google.gson.GsonBuilder
import com.renretix.commons.confgproviders.KeyPropertiesProvider
import com.renretix.commons.properties.AppProperties
import com.renretix.services.repeatorder.RepeatableOrdersRepository
import com.renretix.services.repeatorder.RepeatableOrdersRepositoryImpl
import com.renretix.servicecore.internal.cache.CustomCache
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.dao.AppDatabase
import com.renretix.servicecore.repositories.AppInitRepository
import com.renretix.servicecore.repositories.BannersRepository
import com.renretix.servicecore.repositories.ChannelsRepository
import com.renretix.servicecore.repositories.ConfigurationRepository
import com.renretix.servicecore.repositories.MeasurementUnitsRepository
import com.renretix.servicecore.repositories.ProfileRepository
import com.renretix.servicecore.repositories.AlliancesRepository
import com.renretix.servicecore.repositories.PlusRepository
import com.renretix.loyalties.services.AllianceServiceHelper
import com.renretix.plus.PlusServiceHelper
import com.renretix.servicecore.repositories.RecentlySearchRepository
import com.renretix.servicecore.internal.interceptors.CustomInterceptorManager
import com.renretix.servicecore.internal.interceptors.CustomInterceptorProvider
import com.renretix.servicecore.internal.interceptors.HeaderInterceptor
import com.renretix.servicecore.internal.interceptors.RefreshTokenInterceptor
import com.renretix.servicecore.internal.interceptors.ServiceLogInterceptor
import com.renretix.servicecore.internal.interceptors.TrackingValidationInterceptor
import com.renretix.servicecore.internal.interceptors.header.ParamsHeaderInterceptor
import com.renretix.servicecore.internal.interceptors.header.TimeStampHeader
import com.renretix.servicecore.internal.interceptors.header.WebHeaderAttaching
import com.renretix.servicecore.internal.localstorage.Preferences
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.internal.utils.DebugManager
import com.renretix.servicecore.internal.utils.Generator
import com.renretix.servicecore.internal.utils.NetworkUtils
import com.renretix.servicecore.internal.utils.UrlBuilder
import com.renretix.servicecore.internal.utils.generic.GenericUrlProvider
import com.renretix.servicecore.services.InitialData
import io.reactivex.Scheduler
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Has no instance members; callers reach only its companion's constants and functions.
 */
class NetworkModule {
    companion object {
        // NAMED
        //------------------------------------------------------------------------------------------------------------------------------//

        const val NAMED_IO: String = "ioScheduler"
        /**
         * These qualifier strings must match exactly between each binding below and every lookup;
         * a misspelt name fails to resolve at runtime, not at compile time.
         */
        const val NAMED_CACHE: String = "dagger_cache"
        const val NAMED_THREAD: String = "threadScheduler"
        const val NAMED_OKHTTP: String = "dagger_http"
        const val TRACKING_RETROFIT = "trackingRetrofit"

        // Network
        //------------------------------------------------------------------------------------------------------------------------------//

        fun getLoggingLevel(appDebug: Boolean): HttpLoggingInterceptor.Level {
            // For example, debug true gives BODY, which logs headers and bodies of every call;
            // false gives NONE, which logs nothing.
            return if (appDebug) Level.BODY else Level.NONE
        }

        const val CACHE_DIR: String = "http-cache"

        /**
         * Returns an unbuilt builder, so callers can add interceptors or a cache before build();
         * each call makes a new builder and a new logging interceptor.
         */
        fun getBaseHttpClient(appProperties: AppProperties): OkHttpClient.Builder {
            val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.apply {
                // The level is read once here, so changing isAppDebug later does not affect
                // interceptors already built.
                level = getLoggingLevel(appProperties.isAppDebug)
            }

            // Connect, write and read each get 20 seconds; a phase that stalls longer fails that
            // call with a timeout.
            return OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(interceptor = loggingInterceptor)
        }
    }
}

/**
 * With override = false, a second definition for the same type and qualifier is rejected by Koin
 * instead of silently replacing the first.
 */
public val networkModule: Module = module(override = false) {
    // A single is built once per Koin container on first lookup and then reused by every consumer.
    single<Preferences>(definition = PreferencesFactory)
    single<AppDatabase>(definition = AppDatabaseDefinition)
    single { RecentlySearchRepository(get()) }
    // The first five arguments resolve by type, then the IO scheduler and then the thread
    // scheduler by qualifier; swapping the two names would swap the threads used.
    single { AppInitRepository(get(), get(), get(), get(), get(), get(named(NetworkModule.NAMED_IO)), get(named(NetworkModule.NAMED_THREAD))) }
    // The following repositories use the same pattern: dependencies by type, then the IO
    // scheduler, then the thread scheduler.
    single { ChannelsRepository(get(), get(), get(), get(named(NetworkModule.NAMED_IO)), get(named(NetworkModule.NAMED_THREAD))) }
    single { BannersRepository(get(), get(), get(), get(named(NetworkModule.NAMED_IO)), get(named(NetworkModule.NAMED_THREAD))) }
    single { ProfileRepository(get(), get(), get(), get(named(NetworkModule.NAMED_IO)), get(named(NetworkModule.NAMED_THREAD))) }
    single { AlliancesRepository(get(), get(), get(), get(named(NetworkModule.NAMED_IO)), get(named(NetworkModule.NAMED_THREAD))) }
    // One helper per screen: each keeps the listener of the screen that asked for the terms.
    factory { AllianceServiceHelper(get()) }
    single { PlusRepository(get(), get(), get(), get(named(NetworkModule.NAMED_IO)), get(named(NetworkModule.NAMED_THREAD))) }
    // One helper per screen, as for the alliances: each keeps its screen's listeners.
    factory { PlusServiceHelper(get(), get()) }
    // Bound to the interface type, so consumers must ask for RepeatableOrdersRepository; a lookup
    // by the implementation class finds nothing here.
    single<RepeatableOrdersRepository> { RepeatableOrdersRepositoryImpl(get()) }
    single { ConfigurationRepository(get(), get(), get(), get(), get(), get(named(NetworkModule.NAMED_IO)), get(named(NetworkModule.NAMED_THREAD))) }
    single { MeasurementUnitsRepository(get(), get(), get(), get(named(NetworkModule.NAMED_IO)), get(named(NetworkModule.NAMED_THREAD))) }
    // As a factory, every lookup gets a new ApiClient, so no instance state is shared between
    // consumers.
    factory<ApiClient>(definition = ApiClientDefinition)
    factory<GsonBuilder>(definition = GsonBuilderDefinition)
    single<DebugManager>(definition = DebugManagerDefinition)
    factory<NetworkUtils>(definition = NetworkUtilsDefinition)
    factory { IpAddressUtil() }
    factory<ServiceLogInterceptor>(definition = ServiceLogInterceptorDefinition)
    // As a factory under its qualifier, each consumer gets its own builder, so one consumer's
    // changes do not reach another's client.
    factory<OkHttpClient.Builder>(named(NetworkModule.NAMED_OKHTTP), definition = OkHttpClientBuilderDefinition)
    // Kept single so every client given this Cache shares one instance rather than opening
    // separate ones.
    single<Cache>(named(NetworkModule.NAMED_CACHE), definition = CacheDefinition)
    single<CustomCache>(definition = CustomCacheFactory)
    // Bound as a plain File with no qualifier, so any unqualified File lookup in the graph returns
    // this instance.
    single<File>(definition = HttpCacheFileFactory)
    factory<RefreshTokenInterceptor>(definition = RefreshTokenInterceptorFactory)
    factory<KeyPropertiesProvider>(definition = KeyPropertiesProviderFactory)
    // Only reachable by passing this exact qualifier string; an unqualified HeaderInterceptor
    // lookup does not find it.
    factory<HeaderInterceptor>(named("DoNotUseInModulesHeaderInterceptor"), definition = HeaderInterceptorFactory)
    factory<ParamsHeaderInterceptor>(definition = ParamsHeaderInterceptorFactory)
    // Unlike the other header pieces, this one is single, so any state it holds is shared by every
    // consumer.
    single<TimeStampHeader>(definition = TimeStampHeaderDefinition)
    factory<WebHeaderAttaching>(definition = WebHeaderAttachingDefinition)
    factory<InitialData>(definition = InitialDataDefinition)
    factory<TaskScheduler>(definition = TaskSchedulerDefinition)
    factory<ErrorHandler>(definition = ErrorHandlerDefinition)
    // The two Scheduler factories differ only by qualifier, and both are rebuilt on each lookup.
    factory<Scheduler>(named(NetworkModule.NAMED_THREAD), definition = MainThreadSchedulerDefinition)
    factory<Scheduler>(named(NetworkModule.NAMED_IO), definition = IoSchedulerDefinition)
    // Built lazily on first lookup, then that one provider is reused for the container's lifetime.
    single<CustomInterceptorProvider>(createdAtStart = false, definition = CustomInterceptorProviderDefinition)
    factory<CustomInterceptorManager>(definition = CustomInterceptorManagerDefinition)
    factory<Generator>(definition = GeneratorDefinition)
    // Not created at start, so AppProperties only has to be resolvable when this interceptor is
    // first requested.
    single<TrackingValidationInterceptor>(createdAtStart = false, definition = TrackingValidationInterceptorDefinition)
    // The only Retrofit binding here, reachable only under its qualifier and built on first
    // lookup.
    single<Retrofit>(named(NetworkModule.TRACKING_RETROFIT), createdAtStart = false, definition = RetrofitDefinition)
    factory<UrlBuilder>(definition = UrlBuilderDefinition)
    // androidContext() needs the Android context to have been registered when Koin was started;
    // otherwise Koin throws when this factory runs.
    factory<ImageUrlProvider> { ImageUrlProviderImpl(androidContext(), get()) }
    factory<GenericUrlProvider>(definition = GenericUrlProviderDefinition)
    // Both constructor arguments resolve by type on every lookup, since this is a factory.
    factory<MWebUrlProvider> { MWebUrlProviderImpl(get(), get()) }
}
