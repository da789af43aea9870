/*
 * Keeps fixed base URLs as compile-time constants on a companion object: several versions of the
 * mobile API, a client gateway, the terms page and the image hosts. The class and the image
 * constants are deprecated at warning level, so existing uses still compile but report a warning.
 */
package com.renretix.services.core

import kotlin.DeprecationLevel

@Deprecated("use AppProperties", level = DeprecationLevel.WARNING)
class WebClient {
    companion object {

        /**
         * Each base URL ends with a slash, so an endpoint path can be appended directly.
         */
        const val WS1 = "https://mobile-api.app.example/mobile/v1/"
        const val WS2 = "https://mobile-api.app.example/mobile/v2/"
        const val WS3 = "https://mobile-api.app.example/mobile/v3/"
        const val WS5 = "https://mobile-api.app.example/mobile/v5/"
        const val WSGATEWAY= "https://client-api-gateway.app.example/v1/"
        const val WSTERMS_POLICY = "https://live.static-cdn.example/terms/"
        const val AMAZON_IMAGES = "https://img.static-cdn.example/"

        /**
         * The small, medium and large restaurant image folders differ only by the size segment,
         * and the large one has none.
         */
        @Deprecated("use ImageUrlProvider from service module", level = DeprecationLevel.WARNING)
        const val URL_IMAGE_PATH_SMALL = "https://img.static-cdn.example/restaurants/small/"
        @Deprecated("use ImageUrlProvider from service module", level = DeprecationLevel.WARNING)
        const val URL_IMAGE_PATH_LARGE = "https://img.static-cdn.example/restaurants/"
        @Deprecated("use ImageUrlProvider from service module", level = DeprecationLevel.WARNING)
        const val URL_IMAGE_PATH_MEDIUM = "https://img.static-cdn.example/restaurants/medium/"

        @Deprecated("use ImageUrlProvider from service module", level = DeprecationLevel.WARNING)
        const val URL_PAYMENTS_IMAGES = "https://img.static-cdn.example/payment-methods/"
        @Deprecated("use ImageUrlProvider from service module", level = DeprecationLevel.WARNING)
        const val URL_PAYMENTS_IMAGES_TALTEDEX = "https://images.media-host.example/image/brand/payment-methods/"
        @Deprecated("use ImageUrlProvider from service module", level = DeprecationLevel.WARNING)
        const val URL_PAYMENTS_IMAGES_CHECKOUT_TALTEDEX = "https://images.media-host.example/image/brand/payment-methods/online-payments/checkout/"

        /**
         * %1$s is a positional format placeholder, and the backslash keeps Kotlin from reading $s
         * as a string template. Formatting with "a.png" puts that name in place of the
         * placeholder, before the query string.
         */
        @Deprecated("use ImageUrlProvider from service module", level = DeprecationLevel.WARNING)
        const val URL_TALTEDEX_UPSELLING = "https://images.media-host.example/image/brand/up-selling/%1\$s?quality=80&webp=1"
        @Deprecated("use ImageUrlProvider from service module", level = DeprecationLevel.WARNING)
        const val URL_TALTEDEX_GENERIC = "https://images.media-host.example/image/brand/%1\$s?webp=1"
    }
}
