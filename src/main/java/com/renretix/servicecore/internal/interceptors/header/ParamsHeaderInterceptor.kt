/*
 * Builds the default HTTP headers for outgoing requests from the session token, app properties,
 * the report handler's trace id, the stored country code, a fixed session timestamp and Perseus
 * ids. The map getter creates a new map on every read. Random values such as Peya-Trace-ID and the
 * hitmatch id therefore change on each read, and every other value is fetched from its source at
 * that moment.
 */
package com.renretix.servicecore.internal.interceptors.header

import android.content.Context
import com.taltedex.perseus.PerseusApp
import com.taltedex.perseus.PerseusRandomIdGenerator
import com.renretix.commons.properties.AppProperties
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ServiceProperties
import java.util.Locale
import java.util.UUID

class ParamsHeaderInterceptor(
    private val session: ServiceProperties,
    private val appProperties: AppProperties,
    private val reportHandler: ReportHandlerInterface,
    private val context: Context,
    private val locationDataRepository: LocationDataRepository,
    private val timeStampHeader: TimeStampHeader,
) {
    /**
     * Joins a prefix and the country code: "PY" when the platform equals "peya" and "DO"
     * otherwise, then "_" and the code lowercased. For example, "peya" and "AR" give "PY_ar". A
     * null country code is interpolated as "null".
     */
    private val globalEntityId: String
        get() = "${if (appProperties.getAppPlatform().platform == "peya") "PY" else "DO"}_${locationDataRepository.getCountryCode()?.lowercase(Locale.getDefault())}"

    val map: Map<String, String>
        get() = mutableMapOf<String, String>().apply {
            put("Authorization", session.getApiToken())
            put("Content-Type", "application/json; charset=utf-8")
            put("Peya-App-Version", appProperties.getVersionName())
            // Stays constant for the lifetime of the injected TimeStampHeader instance.
            put("Peya-Session-Timestamp", timeStampHeader.getTimeStamp())
            put("Peya-App-Platform", appProperties.appParamId())
            put("X-Trace-ID", reportHandler.getXTraceId())
            // Calls the same getter as X-Trace-ID a second time.
            put("Peya-Session-ID", reportHandler.getXTraceId())
            put("Peya-Trace-ID", UUID.randomUUID().toString())
            put("Peya-WhiteLabel-ID", context.packageName)
            put("User-Agent", appProperties.getSolidityFlavor())
            put("Peya-Device-ID", appProperties.getDeviceId())
            put("Peya-Global-Entity-ID", globalEntityId)
            put("Origin", appProperties.getAppName())
            put("Peya-Perseus-Session-ID", PerseusApp.getSessionId())
            put("Peya-Perseus-Client-ID", PerseusApp.getClientId())
            put("Peya-Perseus-Hitmatch-ID", PerseusRandomIdGenerator.createUniqueIdentifier())
        }
}
