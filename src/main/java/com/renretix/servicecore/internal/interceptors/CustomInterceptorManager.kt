/*
 * Returns the provider's interceptors only when appProperties.isAppDebug is true, and an empty
 * list otherwise.
 */
package com.renretix.servicecore.internal.interceptors

import com.renretix.commons.properties.AppProperties
import okhttp3.Interceptor

class CustomInterceptorManager(
    private val appProperties: AppProperties,
    private val customInterceptorProvider: CustomInterceptorProvider
) {
    fun getCustomInterceptors(): List<Interceptor> {
        return if (appProperties.isAppDebug) customInterceptorProvider.getInterceptors() else listOf()
    }
}
