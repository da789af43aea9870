package com.renretix.servicecore.internal.interceptors

import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.cache.CustomCache
import com.renretix.servicecore.internal.utils.NetworkUtils
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Keeps the last successful body of a call under its CacheInfo key and answers from it when the
 * device is offline. With isByLocation the request's query is part of the key, so each location
 * has its own entry. A CacheInfo without key caches nothing.
 */
internal class CacheInterceptor(
    private val networkUtils: NetworkUtils,
    private val cache: CustomCache,
    private val cacheInfo: CacheInfo
) : BaseInterceptor() {

    private fun key(request: Request): String =
        if (cacheInfo.isByLocation) "${cacheInfo.key}?${request.url.query.orEmpty()}" else cacheInfo.key

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (cacheInfo.key.isEmpty()) return chain.proceed(request)
        val key = key(request)
        if (!networkUtils.isConnected()) {
            cache.get(key, cacheInfo.maxAge)?.let { body ->
                return Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK")
                    .header(CONTENT_TYPE, CONTENT_TYPE_VALUE)
                    .body(body.toResponseBody(CONTENT_TYPE_VALUE.toMediaTypeOrNull()))
                    .build()
            }
        }
        val response = chain.proceed(request)
        if (response.isSuccessful) {
            cache.put(key, response.peekBody(Long.MAX_VALUE).string())
        }
        return response
    }
}
