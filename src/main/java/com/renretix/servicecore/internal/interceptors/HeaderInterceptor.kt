/*
 * Lets WebHeaderAttaching add headers to a copy of each outgoing request and sends that copy down
 * the chain. The WebHeaderAttaching instance is resolved through Koin once, when the interceptor
 * is created.
 */
package com.renretix.servicecore.internal.interceptors

import com.newrelic.agent.android.instrumentation.Instrumented
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.servicecore.internal.interceptors.header.WebHeaderAttaching
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.get

@Instrumented
internal class HeaderInterceptor : BaseInterceptor(), PeyaKoinComponent {

    private val webHeaderAttaching: WebHeaderAttaching = get()

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()

        webHeaderAttaching.attachHttpInterceptors(requestBuilder)

        // Sets the original method and body again, so the copy keeps them whatever the attaching
        // step did to the builder.
        val customizedRequest =
            requestBuilder.method(original.method, original.body)
                .build()
        return chain.proceed(customizedRequest)
    }
}
