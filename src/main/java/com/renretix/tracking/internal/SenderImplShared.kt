/*
 * Shared base for tracking senders. Its send method works on an IO task: it asks the subclass to
 * build attributes through getAttributeMap, hands them to executeSend and to the event provider
 * when sendTracking is true, and then records the event in debug builds. In demo flavor the event
 * is first checked against the remote validation API. Globals are guarded by synchronizing on the
 * globals object, both when writes happen and when values are copied into event data. Protected
 * helpers let subclasses add globals, fallback user and location values, Perseus ids, platform
 * data and stored external properties.
 */
package com.renretix.tracking.internal

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.taltedex.perseus.PerseusApp
import com.taltedex.perseus.PerseusRandomIdGenerator
import com.renretix.commons.properties.AppProperties
import com.renretix.commons.properties.TrackingGlobalProperties
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.logger.businesslogic.entities.EventTracking
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.logger.businesslogic.repositories.EventTrackingRepository
import com.renretix.tracking.core.ExternalProperty
import com.renretix.tracking.core.Global
import com.renretix.tracking.extensions.TAG
import com.renretix.tracking.extensions.notSet
import com.renretix.tracking.extensions.replaceDots
import com.renretix.tracking.extensions.set
import com.renretix.tracking.services.TrackingValidationApiClient
import com.renretix.tracking.services.TrackingValidationResponse
import com.renretix.tracking.storage.dao.ExternalPropertyStorage
import com.renretix.tracking.utils.PlayServicesCustomUtils
import kotlinx.coroutines.CompletableDeferred
import java.util.Calendar
import java.util.Date
import kotlin.LazyThreadSafetyMode.NONE

/**
 * Base for sender types.
 */
@SuppressLint("StaticFieldLeak")
internal abstract class SenderImplShared(
    private val context: Context?,
    private val eventTrackingRepository: EventTrackingRepository?,
    private val globals: Globals,
    private val appProperties: AppProperties,
    private val globalProperties: TrackingGlobalProperties,
    private val eventProvider: EventProvider,
    private val trackingValidationApiClient: TrackingValidationApiClient,
    private val externalPropertyStorage: ExternalPropertyStorage,
    private val reportHandlerInference: ReportHandlerInterface
) : Sender, PeyaKoinComponent {

    /**
     * Resolved from Koin on first access, which only happens through playServicesAvailableStr.
     */
    private val playServicesCustomUtils by lazy(NONE) {
        getKoin().get<PlayServicesCustomUtils>()
    }

    /**
     * Read once at construction and used as the only gate in log, so a non-debug app never saves
     * or prints events.
     */
    private var debugging: Boolean

    init {
        debugging = appProperties.isAppDebug()
    }

    /**
     * Subclass hook that delivers an event to its backend; send calls it only when sendTracking is
     * true, passing the replaceDots name and the built attribute map.
     */
    protected abstract suspend fun executeSend(event: String, data: Map<String, Any>)

    override fun logException(type: String, ex: Exception) {
        // noop
    }

    override suspend fun setExternalProperties(
        vararg externalProperties: Pair<ExternalProperty, Any?>,
        owner: String
    ) = externalPropertyStorage.insertExternalProperties(*externalProperties, owner = owner)

    override suspend fun setExternalProperty(
        externalProperty: ExternalProperty,
        value: Any?,
        owner: String
    ) = externalPropertyStorage.insertExternalProperty(externalProperty, value, owner)

    /**
     * Subclass hook that turns caller values plus the requested external properties into the final
     * attribute map; the protected helpers below are the building blocks for it.
     */
    protected abstract suspend fun getAttributeMap(
        values: Map<String, Any>,
        externalProperties: List<ExternalProperty>
    ): Map<String, Any>

    /**
     * The Bundle is presized to the entry count, and each entry goes through the imported set
     * operator.
     */
    protected fun bundleOf(data: Map<String, Any>): Bundle =
        Bundle(data.size).apply {
            data.forEach {
                this[it.key] = it.value
            }
        }

    /**
     * Copies every global while holding the lock, using the key's defaultValue when the stored
     * value is null, and always stores the value as a string, so globals overwrite caller entries
     * that share a key.
     */
    protected fun putGlobals(data: MutableMap<String, Any>) =
        synchronized(globals) {
            globals.globals.forEach {
                data[it.key.value] = (it.value ?: it.key.defaultValue).toString()
            }
        }.run {
            // Runs after the lock is released and only fills keys that the globals loop left
            // absent.
            addFakeGlobalsIfNeeded(data as MutableMap<String, String>)
            data as Map<String, String>
        }

    private fun log(
        event: String,
        data: Map<String, Any>,
        validates: Boolean? = null,
        missing: List<String> = listOf(),
        valid: List<String> = listOf(),
        notValidated: List<String> = listOf(),
        invalid: List<String> = listOf()
    ) {
        // Nothing is stored or printed unless the app reported itself as a debug build when this
        // sender was created.
        if (debugging) {
            val calendar = Calendar.getInstance()
            val currentTime: Date = calendar.getTime()
            // With no repository only the Logcat line is written.
            eventTrackingRepository?.saveTracking(
                EventTracking().apply {
                    this.name = event
                    this.date = currentTime
                    this.data = data
                    this.valid = validates
                    missingParams = missing
                    invalidParams = invalid
                    validParams = valid
                    notValidatedParams = notValidated
                }
            )
            Log.i(TAG, "$event: $data")
        }
    }

    /**
     * The send is launched without waiting, so the provider's delivery is not ordered against
     * executeSend or logging.
     */
    private fun sendToEventProvider(event: String, data: Map<String, Any>) {
        launchTask {
            eventProvider.send(event, data)
        }
    }

    override fun send(
        event: String,
        data: Map<String, Any?>,
        externalProperties: List<ExternalProperty>,
        sendTracking: Boolean
    ) {
        // The whole pipeline runs on an IO task, so send returns to the caller at once.
        launchTask(dispatcherType = DispatcherType.IO) {
            @Suppress("UNCHECKED_CAST")
            getAttributeMap(data as Map<String, Any>, externalProperties).let { attrs ->
                val updatedEventName = event.replaceDots().let { name ->
                    if (sendTracking) name else "$name (fake sent)"
                }
                if (sendTracking) {
                    // executeSend receives the replaceDots name, while the event provider below
                    // gets the original event name.
                    executeSend(event.replaceDots(), attrs)
                    sendToEventProvider(event, attrs)
                }
                // Outside demo flavor the event is logged without validation; in demo flavor a
                // network check runs first, and a null result falls back to a null verdict and
                // empty lists.
                if (!appProperties.isDemoFlavor()) {
                    log(updatedEventName, attrs)
                } else {
                    validateTrackingEvent(
                        event = event.replaceDots(),
                        params = attrs.mapValues { it.value.toString() }
                    ).let {
                        log(
                            updatedEventName,
                            attrs,
                            it?.valid,
                            it?.missingParams ?: listOf(),
                            it?.validParams ?: listOf(),
                            it?.noValidatedParams ?: listOf(),
                            it?.invalidParams ?: listOf()
                        )
                    }
                }
            }
        }
    }

    /**
     * Writes take the same lock that putGlobals reads under, so a copy never sees a half-applied
     * update.
     */
    override fun setGlobal(type: Global, value: Any?) =
        synchronized(globals) { globals.setGlobal(type, value) }

    override fun setGlobals(vararg data: Pair<Global, Any?>) =
        synchronized(globals) { globals.setGlobals(*data) }

    /**
     * The ids are put in order; if one call throws, entries already added stay in the map, the
     * error is reported and the map is still returned.
     */
    protected fun MutableMap<String, Any>.addPerseusParams() =
        apply {
            try {
                put("perseusHitMatchId", PerseusRandomIdGenerator.createUniqueIdentifier())
                put("perseusClientId", PerseusApp.getClientId())
                put("perseusSessionId", PerseusApp.getSessionId())
            } catch (t: Throwable) {
                reportHandlerInference.logThrowableHandler("Perseus Error: Could not load perseus params", t)
            }
        }

    protected fun MutableMap<String, Any>.appendPlatformSpecificData(
        setupSource: String,
        installStore: String,
        gmsAvailable: String
    ) = apply {
        put("setupSource", setupSource)
        put("installStore", installStore)
        put("gmsAvailable", gmsAvailable)
    }

    /**
     * The availability result is returned as its string form, ready for
     * appendPlatformSpecificData.
     */
    protected fun playServicesAvailableStr() =
        playServicesCustomUtils.isGooglePlayServicesAvailable(context).let {
            "$it"
        }

    /**
     * Suspends until the IO task finishes through join; if the storage read fails, the error is
     * reported and data comes back with whatever entries were added before the failure.
     */
    protected suspend fun putExternalProperties(
        data: MutableMap<String, Any>,
        externalProperties: List<ExternalProperty>
    ): Map<String, Any> = launchTask(
        dispatcherType = DispatcherType.IO,
        onError = {
            reportHandlerInference.logThrowableHandler("Error getting external properties", it)
        }
    ) {
        externalPropertyStorage.getExternalProperties(externalProperties).forEach {
            // A property with no stored value is written as String.notSet() instead of being left
            // out.
            data[it.property.property] = it.value ?: String.notSet()
        }
    }.join().run { data }

    @Suppress("ForbiddenComment")
    @Deprecated("This should only be used as a contingency until all the squads migrate to use of globals")
    private fun addFakeGlobalsIfNeeded(data: MutableMap<String, String>) {
        addIfNeeded(data, Global.LOCATION_COUNTRY, globalProperties.locationCountry())
        addIfNeeded(data, Global.LOCATION_CITY, globalProperties.locationCity())
        addIfNeeded(data, Global.LOCATION_ADDRESS, globalProperties.locationAddress())
        addIfNeeded(data, Global.LOCATION_LATITUDE, globalProperties.locationLatitude())
        addIfNeeded(data, Global.LOCATION_LONGITUDE, globalProperties.locationLongitude())
        addIfNeeded(data, Global.LOCATION_METHOD, globalProperties.locationMethod())
        addIfNeeded(data, Global.USER_ID, globalProperties.userId())
        addIfNeeded(data, Global.USER_LOGGED_IN, globalProperties.isUserSignedIn())
        addIfNeeded(data, Global.DEVICE_ID, globalProperties.deviceId())
        addIfNeeded(data, Global.DEVICE_ID_LEGACY, globalProperties.deviceIdLegacy())
    }

    private fun addIfNeeded(
        data: MutableMap<String, String>,
        key: Global,
        value: String
    ) {
        // A key already present is kept, even when its value is only the global's default.
        if (data.contains(key.value).not()) {
            data[key.value] = value
        }
    }

    /**
     * Bridges the launched task to a suspend result through a CompletableDeferred; the error path
     * completes it with null, so callers get null instead of an exception.
     */
    suspend fun validateTrackingEvent(
        event: String,
        params: Map<String, String>
    ): TrackingValidationResponse? = CompletableDeferred<TrackingValidationResponse?>().apply {
        launchTask(
            dispatcherType = DispatcherType.IO,
            onError = {
                reportHandlerInference.logThrowableHandler("Error validating event: $event", it)
                this.complete(null)
            }
        ) {
            // Completes the deferred with the API client's awaited response.
            this@apply.complete(trackingValidationApiClient.validateTrackingEvent(event, params).await())
        }
    }.await()
}
