package com.renretix.baseui.utils

import android.net.Uri

/**
 * Deep links into a vertical (its business type, the "bt" parameter) under the app's scheme.
 */
object DeeplinkUtils {

    private const val BUSINESS_TYPE = "bt"

    /** The vertical's home in the shop list: scheme://shoplist?bt=businessType. */
    @JvmStatic
    fun buildVerticalDeeplink(businessType: String?, scheme: String): Uri = build(scheme, "shoplist", businessType)

    /** The vertical's shops as a search result: scheme://verticals?bt=businessType. */
    @JvmStatic
    fun buildVerticalShopDeeplink(businessType: String?, scheme: String): Uri = build(scheme, "verticals", businessType)

    private fun build(scheme: String, host: String, businessType: String?): Uri =
        Uri.Builder().scheme(scheme).authority(host).apply {
            if (businessType != null) appendQueryParameter(BUSINESS_TYPE, businessType)
        }.build()
}
