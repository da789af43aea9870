package com.renretix.servicecore.internal.interceptors

import okhttp3.Interceptor

/**
 * The app adds no extra interceptors of its own.
 */
internal class CustomInterceptorProviderImpl : CustomInterceptorProvider {
    override fun getInterceptors(): List<Interceptor> = emptyList()
}
