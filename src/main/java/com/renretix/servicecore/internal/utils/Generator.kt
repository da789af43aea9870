/*
 * Builds a Retrofit.Builder for one service reference by reading its annotations: ServiceInfo
 * picks the base URL, ParseVersion the Gson version, and CacheInfo, Timeout and the interceptor
 * manager shape the HTTP client. The OkHttpClient.Builder and GsonBuilder are shared across calls,
 * so each call edits them in place. The interceptor field and customInterceptors list remember
 * what was added, so the next call can take it off first. A missing ServiceInfo or ParseVersion
 * throws before the shared builder is touched.
 */
package com.renretix.servicecore.internal.utils

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.renretix.servicecore.internal.adapters.LiveDataCallAdapter
import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.annotations.NotModifiedHandled
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.annotations.Timeout
import com.renretix.servicecore.internal.cache.CustomCache
import com.renretix.servicecore.internal.interceptors.CacheInterceptor
import com.renretix.servicecore.internal.interceptors.CustomInterceptorManager
import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KAnnotatedElement
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal class Generator(
    private val gson: GsonBuilder,
    private val okHttpClient: OkHttpClient.Builder,
    private val postCache: CustomCache,
    private val networkUtils: NetworkUtils,
    private val interceptorManager: CustomInterceptorManager,
) {
    /**
     * CacheInterceptor now on the shared builder, or null before any service with CacheInfo;
     * setCache replaces it rather than stacking a second one.
     */
    private var interceptor: CacheInterceptor? = null

    /**
     * Tracks the custom interceptors last added, so they are taken off the shared builder
     * before being added again.
     */
    private val customInterceptors = mutableListOf<Interceptor>()

    /**
     * Throws UrlException when ServiceInfo is absent; the message names the reference via
     * getClassInfo.
     */
    private fun <T : KAnnotatedElement> getServiceUrl(service: T): String {
        val serviceInfo = service.annotations.find { it is ServiceInfo } as? ServiceInfo
        return UrlProvider.get(serviceInfo?.type ?: throw UrlException(getClassInfo(service)))
    }

    private fun <T : KAnnotatedElement> getParseInfo(service: T): ParseVersion {
        return service.annotations.find { it is ParseVersion } as? ParseVersion
            ?: throw VersionException(getClassInfo(service))
    }

    private fun <T : KAnnotatedElement> shouldHandleNotModified(service: T): Boolean {
        return (service.annotations.find { it is NotModifiedHandled } as? NotModifiedHandled) != null
    }

    private fun <T : KAnnotatedElement> getCacheInfo(service: T): CacheInfo? {
        return service.annotations.find { it is CacheInfo } as? CacheInfo
    }

    private fun <T : KAnnotatedElement> getTimeout(service: T): Timeout? {
        return service.annotations.find { it is Timeout } as? Timeout
    }

    /**
     * Gives "owner : name" for function references; for other elements both casts fail and it
     * reads "null : null".
     */
    private fun <T : KAnnotatedElement> getClassInfo(service: T): String =
        "${(service as? FunctionReference)?.owner} : ${(service as? CallableReference)?.name}"

    fun <T : KAnnotatedElement> getKnownErrors(service: T): Errors? {
        return service.annotations.find { it is Errors } as? Errors
    }

    fun <T : KAnnotatedElement> provideRetrofit(service: T): Retrofit.Builder {
        val serviceUrl = getServiceUrl(service)
        val parseInfo = getParseInfo(service)
        // A service with NotModifiedHandled never installs a cache interceptor, but one left by an
        // earlier service stays on the builder.
        if (!shouldHandleNotModified(service)) getCacheInfo(service)?.let { setCache(it) }
        // Without a Timeout annotation the builder keeps whatever timeouts an earlier call set.
        setTimeOutOnOkHttpClient(getTimeout(service))
        // Taking off the last set before adding the current one keeps repeated calls from stacking
        // duplicate interceptors.
        okHttpClient.interceptors().removeAll(customInterceptors)
        customInterceptors.clear()
        interceptorManager.getCustomInterceptors().forEach {
            customInterceptors.add(it)
            okHttpClient.addInterceptor(it)
        }
        // build snapshots the shared builder, so later edits made for other services do not change
        // this client.
        return Retrofit.Builder()
            .baseUrl(serviceUrl)
            .addConverterFactory(GsonConverterFactory.create(gson.setVersion(parseInfo.version).create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapter.LiveDataCallAdapterFactory())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(okHttpClient.build())
    }

    /**
     * One value and unit apply to the connect, write and read timeouts alike.
     */
    private fun setTimeOutOnOkHttpClient(timeout: Timeout?) {
        if (timeout != null) okHttpClient.connectTimeout(timeout.value, timeout.unit)
            .writeTimeout(timeout.value, timeout.unit)
            .readTimeout(timeout.value, timeout.unit)
    }

    private fun setCache(cacheInfo: CacheInfo) {
        interceptor?.let { okHttpClient.interceptors().remove(it) }
        interceptor = CacheInterceptor(networkUtils, postCache, cacheInfo)
        interceptor?.let { okHttpClient.addInterceptor(it) }
    }
}
