/*
 * Picks the live or stg base URL of a host, choosing stg whenever AppProperties reports
 * isAppDebug.
 */
package com.renretix.wallet.delivery.corporate.utils

import com.renretix.commons.properties.AppProperties

class HostProvider(private val appProperties: AppProperties) {

    /**
     * Each entry pairs its two base URLs without a trailing slash, so paths append directly.
     */
    enum class HostUrl(
        val live: String,
        val stg: String
    ) {
        CORPORATE_EMAIL(
            live = "https://corporate.delivery.example",
            stg = "https://stg-corporate.delivery.example"
        )
    }

    fun getHostUrl(hostUrl: HostUrl): String {
        return if (appProperties.isAppDebug) {
            hostUrl.stg
        } else {
            hostUrl.live
        }
    }
}
