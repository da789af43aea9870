package com.renretix.servicecore.internal.interceptors

import okhttp3.Interceptor

/**
 * Extra interceptors that debug builds put on every client.
 */
interface CustomInterceptorProvider {
    fun getInterceptors(): List<Interceptor>
}
