/*
 * Resolves feature flags through the FunWithFlags singleton and converts each SDK FWFResult into
 * an FwfResult with toFwfResult. Every caller default becomes an FWFFallback of type FROM_VALUE.
 * Single-feature calls go through getVariation. Builder calls split their features by each
 * feature's own force flag and send two batches, one after the other. List calls send one batch. A
 * null forceRequest resolves to the app's debug flag. In debug builds each answer is also stored
 * as an EventFwf through eventFwfRepository, together with a snapshot of the SDK user and
 * configuration.
 */
package com.renretix.fwf.businesslogic.executor

import android.os.Build
import com.renretix.commons.properties.AppProperties
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.commons.util.extensions.toNOtNullable
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.fwf.businesslogic.config.FwfContextAttributes
import com.renretix.fwf.businesslogic.entities.FwfFeature
import com.renretix.fwf.businesslogic.managers.MultiFwfBuilder
import com.renretix.fwf.businesslogic.managers.MultiFwfFeature
import com.renretix.fwf.businesslogic.tracking.trackFwfEvent
import com.renretix.fwf.extensions.toFwfResult
import com.renretix.logger.businesslogic.entities.EventFwf
import com.renretix.logger.businesslogic.repositories.EventFwfRepository
import com.renretix.models.fwf.FwfResult
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.manager.FWFRegionManager
import fwfd.com.fwfsdk.manager.callback.FWFFeatureCallback
import fwfd.com.fwfsdk.manager.callback.FWFFeaturesCallback
import fwfd.com.fwfsdk.model.db.FWFFallback
import fwfd.com.fwfsdk.model.db.FWFFallback.FallbackTypes.FROM_VALUE
import fwfd.com.fwfsdk.model.db.FWFResult
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import org.koin.core.Koin
import org.koin.core.get

/**
 * Both fields are resolved with Koin's get() when an instance is constructed, so their definitions
 * must already be registered at that point.
 */
class FwfExecutorImpl : FwfExecutor, PeyaKoinComponent {

    private val appProperties: AppProperties = get()
    private val eventFwfRepository: EventFwfRepository = get()

    private fun getVariation(
        feature: String,
        defaultValue: Boolean,
        forceRequest: Boolean,
        callback: FWFFeatureCallback
    ) {
        // The caller's default is handed to the SDK as a FROM_VALUE fallback. The SDK's answer is
        // relayed unchanged to the given callback.
        val fallback = FWFFallback(defaultValue, FROM_VALUE)
        FunWithFlags.getInstance().getVariation(
            feature,
            fallback,
            forceRequest
        ) { result -> callback.onFwfResponse(result) }
    }

    private fun getVariations(
        features: HashMap<String, FWFFallback>,
        forceRequest: Boolean,
        callback: FWFFeaturesCallback
    ) = FunWithFlags.getInstance().getVariations(
        features,
        forceRequest,
        callback
    )

    /**
     * These shorter overloads fill in false for the missing flags and pass forceRequest as false,
     * not null. They therefore never fall back to the debug-build rule in resolveForceRequest;
     * only an explicit null does.
     */
    override fun getFeature(feature: String, onResponse: (fwf: FwfResult) -> Unit) {
        return getFeature(feature, false, false, false, onResponse)
    }

    override fun getFeature(feature: String, defaultValue: Boolean, onResponse: (fwf: FwfResult) -> Unit) {
        return getFeature(feature, defaultValue, false, false, onResponse)
    }

    override fun getFeature(feature: String, defaultValue: Boolean, trackResponse: Boolean, onResponse: (fwf: FwfResult) -> Unit) {
        return getFeature(feature, defaultValue, trackResponse, false, onResponse)
    }

    override fun getFeature(feature: String, defaultValue: Boolean, trackResponse: Boolean, forceRequest: Boolean?, onResponse: (fwf: FwfResult) -> Unit) {
        return fwf(feature, defaultValue, trackResponse, resolveForceRequest(forceRequest), onResponse)
    }

    /**
     * This passes false straight to fwf without resolveForceRequest, so a debug build does not
     * force the first batch here.
     */
    override fun getFeatures(onBuild: MultiFwfBuilder.(fwfFeatures: MultiFwfBuilder) -> Unit) {
        return fwf(false, onBuild)
    }

    override fun getFeatures(forceRequest: Boolean?, onBuild: MultiFwfBuilder.(fwfFeatures: MultiFwfBuilder) -> Unit) {
        return fwf(resolveForceRequest(forceRequest), onBuild)
    }

    override fun getListFeatures(featureKey: List<FwfFeature>, responseValue: (hashFeatures: HashMap<String, FwfResult>) -> Unit) {
        getListFeatures(featureKey, false, responseValue)
    }

    override fun getListFeatures(featureKey: List<FwfFeature>, forceRequest: Boolean?, responseValue: (hashFeatures: HashMap<String, FwfResult>) -> Unit) {
        // associate keeps the last entry for a repeated key. For example, [("a", true), ("a",
        // false)] requests "a" once, with fallback false.
        val listFWFFallback: HashMap<String, FWFFallback> = HashMap(featureKey.associate { Pair(it.feature, FWFFallback(it.defaultValue, FROM_VALUE)) })
        getVariations(listFWFFallback, resolveForceRequest(forceRequest), object : FWFFeaturesCallback {
            override fun onFwfResponse(result: java.util.HashMap<String, FWFResult?>) {
                // Every returned entry must be non-null, because a null result makes !! throw
                // inside the SDK callback. The map's keys are the ones the SDK returns.
                val featuresResult = result.mapValues { it.value!!.toFwfResult(it.key) }
                responseValue(HashMap(featuresResult))
            }
        })
    }

    // Features matching the requested forceRequest (or without one) go first; the rest follow with the opposite flag.
    private fun fwf(forceRequest: Boolean, onBuild: MultiFwfBuilder.(fwfFeatures: MultiFwfBuilder) -> Unit) {
        // The lambda runs with the new builder as both receiver and argument, so every feature is
        // registered before any request is sent.
        val multiFwfBuilder = MultiFwfBuilder().also { it.onBuild(it) }
        // The first batch takes features whose flag equals forceRequest, plus those with no flag.
        // For example, with forceRequest false and features A(null), B(false), C(true), the first
        // batch is {A, B} sent with false.
        val fwfForceRequest: HashMap<String, FWFFallback> = HashMap(multiFwfBuilder.features
            .filter { feature -> feature.value.forceRequest == forceRequest || feature.value.forceRequest == null }
            .mapValues { it.value.fallback })
        // This filter is the exact complement of the one above, so each feature lands in one batch
        // only. In the example, {C} is sent second with true.
        val fwfToRequest = HashMap(multiFwfBuilder.features.filter { feature -> feature.value.forceRequest != forceRequest && feature.value.forceRequest != null }
            .mapValues { it.value.fallback })

        // The second batch is requested only after the first batch's response is fully handled;
        // the builder's after action runs once both have answered. The Boolean passed back is
        // ignored.
        getFeatures(fwfForceRequest, forceRequest, multiFwfBuilder) {
            // The second request is issued even when fwfToRequest is empty. afterAction is invoked
            // only from inside this second callback.
            getFeatures(fwfToRequest, !forceRequest, multiFwfBuilder) {
                multiFwfBuilder.afterAction?.invoke()
            }
        }
    }

    private fun fwf(feature: String, defaultValue: Boolean, trackResponse: Boolean, forceRequest: Boolean, onResponse: (fwf: FwfResult) -> Unit) {
        return getVariation(feature, defaultValue, forceRequest, object : FWFFeatureCallback {
            override fun onFwfResponse(fwfResult: FWFResult) {
                // onResponse runs before tracking and debug logging, so an exception thrown by it
                // skips both.
                val fwfDataResult = fwfResult.toFwfResult(feature)
                onResponse(fwfDataResult)
                if (trackResponse) trackFwfEvent(fwfDataResult)
                // Debug builds persist one event per answer, timestamped when the response
                // arrives.
                if (appProperties.isAppDebug) {
                    val dataFwf = getEventDataFromFwfResult(
                        feature = feature,
                        date = Calendar.getInstance().time,
                        defaultValue = defaultValue,
                        variation = fwfDataResult.variation,
                        variationObject = fwfDataResult.variationObject,
                        isEnabled = fwfDataResult.isEnabled,
                        isAbTest = fwfDataResult.isAbTest,
                        trackResponse = trackResponse,
                        forceRequest = forceRequest
                    )
                    eventFwfRepository.saveFwf(dataFwf)
                }
            }
        })
    }

    private fun getFeatures(features: HashMap<String, FWFFallback>, forceRequest: Boolean, builder: MultiFwfBuilder, callback: (Boolean) -> Unit) = getVariations(
        features,
        forceRequest,
        object : FWFFeaturesCallback {
            override fun onFwfResponse(result: HashMap<String, FWFResult?>) {
                // The event list and the timestamp exist only in debug builds. A single date is
                // shared by every event in the batch.
                val events: ArrayList<EventFwf>? = if (appProperties.isAppDebug) arrayListOf() else null
                val date: Date? = if (appProperties.isAppDebug) Calendar.getInstance().time else null
                result.forEach {
                    // Result keys that have no builder entry are skipped. onResponse and
                    // trackResponse below belong to the matching builder entry.
                    builder.features[it.key]?.run {
                        val multiFwfResult = it.value!!.toFwfResult(it.key)
                        onResponse(multiFwfResult)
                        if (this.trackResponse) trackFwfEvent(multiFwfResult)

                        if (appProperties.isAppDebug) {
                            val dataFwf = getEventDataFromFwfResult(
                                feature = it.key,
                                date = date,
                                defaultValue = (if (features[it.key] != null) this.fallback?.value as? Boolean else null).toNotNullable(),
                                variation = multiFwfResult.variation,
                                variationObject = multiFwfResult.variationObject,
                                isEnabled = multiFwfResult.isEnabled,
                                isAbTest = multiFwfResult.isAbTest,
                                trackResponse = this.trackResponse,
                                forceRequest = forceRequest
                            )
                            events?.add(dataFwf)
                        }
                    }
                }

                if (appProperties.isAppDebug) {
                    // The whole batch is saved as one list rather than one event at a time.
                    eventFwfRepository.saveFwfList(events.toNOtNullable())
                }
                // The callback is invoked once, after every entry is handled, and always with
                // true. fwf uses it to chain the second batch.
                callback(true)
            }
        }
    )

    override fun getKoin(): Koin {
        return super<PeyaKoinComponent>.getKoin()
    }

    /**
     * For example, null gives true in a debug build and false otherwise, while an explicit true or
     * false is kept as is.
     */
    private fun resolveForceRequest(forceRequest: Boolean?): Boolean {
        return forceRequest ?: appProperties.isAppDebug
    }

    private fun getEventDataFromFwfResult(
        feature: String,
        date: Date?,
        defaultValue: Boolean,
        variation: String?,
        variationObject: Any?,
        isEnabled: Boolean,
        isAbTest: Boolean,
        trackResponse: Boolean,
        forceRequest: Boolean
    ) = EventFwf().also { event ->
        event.name = feature
        event.date = date
        event.defaultValue = defaultValue
        event.variation = variation
        event.variationObject = variationObject
        event.isEnabled = isEnabled
        event.isAbTest = isAbTest
        // Each event gets its own snapshot, built at the moment the event is created.
        event.properties = getFwfProperties()
        event.trackResponse = trackResponse
        event.forceRequest = forceRequest
    }

    /**
     * Gathers the SDK's current user identity, app version and device data, region values and SDK
     * configuration into a map keyed by string names.
     */
    private fun getFwfProperties(): MutableMap<String, Any?> {
        return FunWithFlags.getInstance().let { fwfClient ->
            return mutableMapOf<String, Any?>().apply {
                put("user_id", fwfClient?.user?.userId)
                put("user_email", fwfClient?.user?.email)
                put("user_attributes", fwfClient?.user?.attributes)
                put("user_custom", fwfClient?.user?.custom)
                put("google_client_id", fwfClient?.user?.googleClientId)
                put(FwfContextAttributes.ATTR_VERSION.value, appProperties.versionName)
                put(FwfContextAttributes.ATTR_BUILD.value, appProperties.versionCode.toInt())
                put(FwfContextAttributes.ATTR_PLATFORM.value, appProperties.appName)
                put(FwfContextAttributes.ATTR_OS_VERSION.value, Build.VERSION.RELEASE)
                put(FwfContextAttributes.ATTR_DEVICE_ID.value, appProperties.deviceId)
                put("region", fwfClient.region)
                // Both the client's region and the region held by FWFRegionManager are recorded,
                // so the two can be compared in stored events.
                put("dynamic_region", FWFRegionManager.getInstance().region)
                put("base_url", fwfClient.fwfConfig?.baseUrl)
                put("access_token", fwfClient.fwfConfig?.accessToken)
                put("api_version", fwfClient.fwfConfig?.apiVersion)
                put("connection_timeout", fwfClient.fwfConfig?.connectionTimeout)
                put("feature_expiration_time", fwfClient.fwfConfig?.featureExpirationTime)
                put("debug", fwfClient.fwfConfig?.isDebugMode)
            }
        }
    }
}
