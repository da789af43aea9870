package com.renretix.servicecore.koin

import android.content.Context
import com.google.gson.GsonBuilder
import com.renretix.commons.confgproviders.KeyPropertiesProvider
import com.renretix.servicecore.internal.cache.CustomCache
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.dao.AppDatabase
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * With override = false, another definition of the same type and qualifier makes loading fail
 * instead of replacing this one.
 */
public val networkModule: Module = module(override = false) {
    single<Preferences>() {
        Preferences(
            versionName = get<VersionInf>().getVersionName(),
            eventBuilderProvider = get<EventBuilderServiceInf>(),
            context = get<Context>()
        )
    }
    single<AppDatabase>() { AppDatabase.getInstance(context = get<Context>()) }
    factory<ApiClient>() {
        ApiClient(context = get<Context>())
    }
    factory<GsonBuilder>() { GsonBuilder() }
    single<DebugManager>() {
        DebugManager(
            context = get<Context>(),
            preferences = get<Preferences>()
        )
    }
    factory<NetworkUtils>() {
        NetworkUtils(
            config = get<Config>(),
            preferences = get<Preferences>()
        )
    }
    factory<ServiceLogInterceptor>() {
        ServiceLogInterceptor(
            service = get<EventBuilderServiceInf>()
        )
    }
    // Factory, so each caller gets a fresh builder and its interceptors or cache do not leak into
    // other clients.
    factory<OkHttpClient.Builder>(named("dagger_http")) { OkHttpClient.Builder() }
    // Size limit is 1024 * 1024 = 1,048,576 bytes (1 MiB), stored in the directory from the
    // unqualified File single below.
    single<Cache>(named("dagger_cache")) {
        Cache(
            get<File>(),
            1024L * 1024
        )
    }
    // The logout lambda resolves Networking only when it runs, so the listener in place at that
    // moment is called. cacheControl is read once, when this single is built.
    single<CustomCache>() {
        CustomCache(
            logout = { get<Networking>().listener?.onLogout() },
            cacheControl = get<Networking>().cacheControl,
            eventBuilder = get<EventBuilderServiceInf>()
        )
    }
    single<File>() { get<Context>().applicationContext.cacheDir }
    factory<RefreshTokenInterceptor> {
        RefreshTokenInterceptor(
            tokenListener = get<DependenciesServiceListener>().tokenListener()
        )
    }
    factory<KeyPropertiesProvider>() { KeyPropertiesProvider(context = get<Context>()) }
    factory<HeaderInterceptor>(named("DoNotUseInModulesHeaderInterceptor")) {
        HeaderInterceptor(paramsHeaderInterceptor = get<ParamsHeaderInterceptor>())
    }
    factory<ParamsHeaderInterceptor>() {
        ParamsHeaderInterceptor(
            appDatabase = get<AppDatabase>(),
            config = get<Config>(),
            keyPropertiesProvider = get<KeyPropertiesProvider>(),
            preferences = get<Preferences>(),
            userAgentProvider = get<UserAgentProvider>()
        )
    }
    single<TimeStampHeader>() { TimeStampHeader() }
    factory<WebHeaderAttaching>() { WebHeaderAttaching() }
    factory<InitialData>() {
        InitialData(
            preferences = get<Preferences>(),
            initialDataPath = get<Config>().getInitialDataUrl(),
            config = get<Config>()
        )
    }
    factory<TaskScheduler>() { TaskScheduler() }
    factory<ErrorHandler>() { ErrorHandler(context = get<Context>()) }
    // Despite the qualifier name, this always yields the Android main-thread scheduler.
    factory<Scheduler>(named("threadScheduler")) {
        AndroidSchedulers.mainThread()
    }
    factory<Scheduler>(named("ioScheduler")) { Schedulers.io() }
    single<CustomInterceptorProvider>(createdAtStart = false) {
        CustomInterceptorProvider()
    }
    factory<CustomInterceptorManager>() {
        CustomInterceptorManager(paramsHeaderInterceptor = get<ParamsHeaderInterceptor>())
    }
    factory<Generator>() { Generator() }
    // Not created at start, so Tracking only has to be resolvable when this interceptor is first
    // requested.
    single<TrackingValidationInterceptor>(createdAtStart = false) {
        TrackingValidationInterceptor(
            tracker = get<Tracking>()
        )
    }
    // Built on first request only. Application interceptors run in the order added: params
    // headers, then tracking validation, then the interceptor supplied by
    // CustomInterceptorManager. The builder is a factory, so these interceptors are not added to
    // any other client, but the cache instance is shared.
    single<Retrofit>(named("trackingRetrofit"), createdAtStart = false) {
        Retrofit.Builder()
            .client(
                get<OkHttpClient.Builder>(named("dagger_http"))
                    .cache(get<Cache>(named("dagger_cache")))
                    .addInterceptor(get<ParamsHeaderInterceptor>())
                    .addInterceptor(get<TrackingValidationInterceptor>())
                    .addInterceptor(get<CustomInterceptorManager>().getInterceptor()).build()
            )
            .baseUrl(get<Config>().getTrackingResources())
            .callbackExecutor(get<TrackingExecutor>())
            .build()
    }
    factory<UrlBuilder>() {
        UrlBuilder(config = get<Config>())
    }
    factory<GenericUrlProvider>() {
        GenericUrlProvider(preferences = get<Preferences>())
    }
}
