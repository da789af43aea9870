/*
 * Turns each Type constant into a URL by asking a Koin-resolved UrlBuilder for either a
 * mobile-services or an API-gateway address. The service number is passed as is, and null asks for
 * the base address.
 */
package com.renretix.servicecore.internal.utils

import com.renretix.di.core.PeyaKoinComponent

object UrlProvider : PeyaKoinComponent {

    private lateinit var urlBuilder: UrlBuilder

    enum class Type {
        BASE_MOBILE_SERVICES,
        BASE_GW,
        WS1,
        WS2,
        WS3,
        WS5,
        WS6,
        WS_GW1,
        WS_GW2,
        WS_GW3
    }

    fun get(info: Type): String {

        // The builder is fetched again on each call, so get always uses the current Koin binding.
        // The field is assigned here before any read.
        urlBuilder = getKoin().get()
        return when (info) {
            Type.BASE_MOBILE_SERVICES -> urlBuilder.mobileServices(null)
            Type.WS1 -> urlBuilder.mobileServices(1)
            Type.WS2 -> urlBuilder.mobileServices(2)
            Type.WS3 -> urlBuilder.mobileServices(3)
            Type.WS5 -> urlBuilder.mobileServices(5)
            Type.WS6 -> urlBuilder.mobileServices(6)
            Type.BASE_GW -> urlBuilder.apiGateway(null)
            Type.WS_GW1 -> urlBuilder.apiGateway(1)
            Type.WS_GW2 -> urlBuilder.apiGateway(2)
            Type.WS_GW3 -> urlBuilder.apiGateway(3)
        }
    }
}
