/*
 * Builds attribute maps for tracking events and logs them to Firebase Analytics. Every constructor
 * dependency is passed straight to SenderImplShared. Only two steps are overridden here: sending
 * an event and assembling its attributes. To assemble them, the caller's values are copied,
 * platform and Perseus data are added, and then globals and external properties are put into the
 * same map.
 */
package com.renretix.tracking.internal

import android.annotation.SuppressLint
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.renretix.commons.properties.AppProperties
import com.renretix.commons.properties.TrackingGlobalProperties
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.logger.businesslogic.repositories.EventTrackingRepository
import com.renretix.tracking.core.ExternalProperty
import com.renretix.tracking.services.TrackingValidationApiClient
import com.renretix.tracking.storage.dao.ExternalPropertyStorage

@SuppressLint("StaticFieldLeak")
internal class SenderImpl(
    private val context: Context?,
    eventTrackingRepository: EventTrackingRepository?,
    globals: Globals,
    appProperties: AppProperties,
    globalProperties: TrackingGlobalProperties,
    eventProvider: EventProvider,
    trackingValidationApiClient: TrackingValidationApiClient,
    externalPropertyStorage: ExternalPropertyStorage,
    reportHandlerInference: ReportHandlerInterface
) : SenderImplShared(
    context,
    eventTrackingRepository,
    globals,
    appProperties,
    globalProperties,
    eventProvider,
    trackingValidationApiClient,
    externalPropertyStorage,
    reportHandlerInference
) {

    /**
     * When context is null the event is dropped without an error; otherwise the data map goes
     * through bundleOf and is logged under the event name.
     */
    override suspend fun executeSend(event: String, data: Map<String, Any>) {
        context?.let { FirebaseAnalytics.getInstance(it).logEvent(event, bundleOf(data)) }
    }

    override suspend fun getAttributeMap(
        values: Map<String, Any>,
        externalProperties: List<ExternalProperty>
    ): Map<String, Any> {
        // Works on a new mutable copy, so the values map passed in is never written to.
        val map = values.toMutableMap()
        // The platform data receives the fixed provider and store constants plus the Play Services
        // availability string.
        map.appendPlatformSpecificData(
            SERVICE_PROVIDER,
            INSTALL_STORE,
            playServicesAvailableStr()
        ).addPerseusParams().also {
            putGlobals(it)
            putExternalProperties(it, externalProperties)
            // Returning from inside also ends getAttributeMap with the chained map after globals
            // and external properties have been put into it.
            return it
        }
    }

    companion object {
        private const val SERVICE_PROVIDER = "GTM"
        private const val INSTALL_STORE = "com.android.vending"
    }
}
