/*
 * Adds fixed tracking-validation headers to each outgoing request and sends it on with its
 * original method and body. Two values are constants: the platform and the build. The app's
 * deeplink scheme, version name and platform come from AppProperties.
 */
package com.renretix.servicecore.internal.interceptors

import com.newrelic.agent.android.instrumentation.Instrumented
import com.renretix.commons.properties.AppProperties
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
internal class TrackingValidationInterceptor(private val appProperties: AppProperties) : BaseInterceptor() {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        // OkHttp matches header names case-insensitively, so each header() call replaces any
        // existing value for that key instead of adding a second one.
        requestBuilder.header(TRACKING_VALIDATION_PLATFORM_KEY, TRACKING_VALIDATION_PLATFORM_VALUE)
            .header(TRACKING_VALIDATION_APP, appProperties.appPlatform.internalDeeplinkScheme)
            .header(TRACKING_VALIDATION_VERSION, appProperties.versionName)
            .header(TRACKING_VALIDATION_ENTITY, appProperties.appPlatform.platform)
            .header(TRACKING_VALIDATION_BUILD_KEY, TRACKING_VALIDATION_BUILD_VALUE)
            .method(original.method, original.body)
        return chain.proceed(requestBuilder.build())
    }

    companion object {
        const val TRACKING_VALIDATION_PLATFORM_KEY = "platform"
        const val TRACKING_VALIDATION_APP = "app"
        const val TRACKING_VALIDATION_PLATFORM_VALUE = "android"
        const val TRACKING_VALIDATION_VERSION = "version"
        const val TRACKING_VALIDATION_ENTITY = "entity"
        const val TRACKING_VALIDATION_BUILD_KEY = "build"
        const val TRACKING_VALIDATION_BUILD_VALUE = "root"
    }
}
