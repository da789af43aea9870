/*
 * Declares a runtime-retained annotation whose path values, joined to the six corporate host
 * prefixes over https, http and the app scheme, define the deep-link URIs DeepLinkDispatch
 * matches.
 */
package com.renretix.wallet.delivery.deeplinks

import com.airbnb.deeplinkdispatch.DeepLinkSpec

@Retention(AnnotationRetention.RUNTIME)
@DeepLinkSpec(
    prefix = [
        "https://stg-corporate.foodapp.example",
        "https://corporate.foodapp.example",
        "http://stg-corporate.foodapp.example",
        "http://corporate.foodapp.example",
        "foodapp://stg-corporate.foodapp.example",
        "foodapp://corporate.foodapp.example",
    ]
)
annotation class CorporateDeepLink(
    vararg val value: String
)
