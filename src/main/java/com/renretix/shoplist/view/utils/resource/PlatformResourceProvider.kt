/*
 * Maps the app's platform to its delivery icon drawable.
 */
package com.renretix.shoplist.view.utils.resource

import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.shoplist.R

/** Each app shows its own delivery icon. */
internal class PlatformResourceProvider(private val appProperties: AppProperties) : ResourceProvider {
    /**
     * Two platforms have their own icon; every other platform gets the default one.
     */
    override fun getDeliveryIcon(): Int = when (appProperties.appPlatform) {
        AppPlatform.DOMI -> R.drawable.ic_delivery_by_domi
        AppPlatform.APP24 -> R.drawable.ic_delivery_by_app24
        else -> R.drawable.ic_delivery_by_peya
    }
}
