/*
 * Gives the interceptors in this package a shared OkHttp Interceptor base and one place for the
 * header names and fixed values they use. It adds no behaviour of its own, so each subclass still
 * implements intercept itself.
 */
package com.renretix.servicecore.internal.interceptors

import okhttp3.Interceptor

abstract class BaseInterceptor : Interceptor {

    companion object {
        const val AUTHORIZATION = "Authorization"
        const val CONTENT_TYPE = "Content-Type"
        const val CONTENT_TYPE_VALUE = "application/json; charset=utf-8"
        const val CACHE_CONTROL = "Cache-Control"
        const val CACHE_PUBLIC = "public, "
        const val ORIGIN = "Origin"
        const val DEVICE_ID = "Peya-Device-ID"
        const val GET_METHOD = "GET"
        const val GLOBAL_ENTITY_ID = "Peya-Global-Entity-ID"
        const val APP_PLATFORM = "Peya-App-Platform"
        const val APP_VERSION = "Peya-App-Version"
        const val USER_AGENT = "User-Agent"
        const val PERSEUS_CLIENT_ID = "Peya-Perseus-Client-ID"
        const val PERSEUS_SESSION_ID = "Peya-Perseus-Session-ID"
        const val PERSEUS_HIT_MATCH_ID = "Peya-Perseus-Hitmatch-ID"
        const val PEYA_TRACE_ID = "Peya-Trace-ID"
        const val X_TRACE_ID = "X-Trace-ID"
        const val PEYA_SESSION_ID = "Peya-Session-ID"
        const val SESSION_TIME_STAMP = "Peya-Session-Timestamp"
        /**
         * Not a header name: RefreshTokenInterceptor compares it with the code of a parsed 403
         * body to decide whether to fetch a new token.
         */
        const val INVALID_TOKEN = "INVALID_TOKEN"
        const val WHITELABEL_ID = "Peya-WhiteLabel-ID"
    }
}
