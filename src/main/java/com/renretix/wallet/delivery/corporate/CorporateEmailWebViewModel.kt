/*
 * Turns an incoming Intent's secret extra into the corporate email page. It extracts the secret,
 * builds the start URL and request headers from session, app and location data, checks the host,
 * and maps visited URLs to finish or continue.
 */
package com.renretix.wallet.delivery.corporate

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import com.renretix.commons.properties.AppProperties
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ServiceProperties
import com.renretix.wallet.delivery.corporate.utils.HostProvider
import com.renretix.wallet.delivery.corporate.utils.PathUrlEnum
import com.renretix.wallet.delivery.corporate.utils.UrlAction
import java.net.URI
import java.util.UUID

/**
 * Intent extra key read by both getUri and getURI.
 */
private const val SECRET = "secret"
private const val HEADER_X_AUTHORIZATION = "Authorization"
private const val HEADER_X_PEYA_APP_VERSION = "Peya-App-Version"
private const val HEADER_X_PEYA_APP_PLATFORM = "Peya-App-Platform"
private const val HEADER_X_PEYA_TRACE_ID = "Peya-Trace-ID"
private const val CORPORATE_EMAIL_ROUTE = "/confirmation?c=."
private const val QUERY_PLATFORM = "&platform="
private const val QUERY_TOKEN = "&token="
private const val QUERY_SECRET_ID = "&secretId="

class CorporateEmailWebViewModel(
    private val appProperties: AppProperties,
    private val session: ServiceProperties,
    private val hostProvider: HostProvider,
    private val locationDataRepository: LocationDataRepository
) : ViewModel() {

    fun getSecret(intent: Intent?): String {
        val uri = getUri(intent)
        return uri?.lastPathSegment.orEmpty()
    }

    /**
     * This is a substring match, so any URL containing /corporate/exit ends the flow, even in its
     * query.
     */
    fun getUrlAction(currentUrl: String): UrlAction {
        return if (currentUrl.contains(PathUrlEnum.BACK_BUTTON.url)) {
            UrlAction.FINISH
        } else {
            UrlAction.CONTINUE
        }
    }

    /**
     * A new random trace ID is made on each call.
     */
    fun getWebViewHeaders(): Map<String, String> = mapOf(
        HEADER_X_AUTHORIZATION to session.apiToken,
        HEADER_X_PEYA_APP_VERSION to appProperties.versionName,
        HEADER_X_PEYA_APP_PLATFORM to appProperties.appParamId(),
        HEADER_X_PEYA_TRACE_ID to UUID.randomUUID().toString()
    )

    /**
     * With country AR and secret x1 the result ends in
     * /employees/confirmation?c=.AR&platform=...&token=...&secretId=x1. A null country code adds
     * nothing after c=.
     */
    fun getWebViewUrl(secret: String) =
        hostProvider.getHostUrl(HostProvider.HostUrl.CORPORATE_EMAIL) +
            PathUrlEnum.CORPORATE_EMAIL.url + CORPORATE_EMAIL_ROUTE + locationDataRepository.countryCode.orEmpty() +
            QUERY_PLATFORM + appProperties.appPlatform +
            QUERY_TOKEN + session.apiToken +
            QUERY_SECRET_ID + secret

    /**
     * A missing or non-absolute URL throws inside runCatching and yields false. Otherwise only the
     * protocol and host are compared with the stg value.
     */
    fun isStgUrl(intent: Intent?): Boolean {
        val url = runCatching { getURI(intent).toURL() }.getOrNull() ?: return false
        val baseURL = "${url.protocol}://${url.host}"
        return baseURL == HostProvider.HostUrl.CORPORATE_EMAIL.stg
    }

    private fun getURI(intent: Intent?): URI {
        val url = intent?.getStringExtra(SECRET)
        return URI.create(url)
    }

    private fun getUri(intent: Intent?): Uri? {
        val uri = intent?.getStringExtra(SECRET)
        return uri?.let { Uri.parse(it) }
    }
}
