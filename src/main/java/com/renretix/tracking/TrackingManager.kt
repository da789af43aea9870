package com.renretix.tracking

import android.app.Application
import com.adjust.sdk.Adjust
import com.taltedex.perseus.PerseusApp
import com.taltedex.perseus.PerseusExecutePolicy
import com.taltedex.perseus.PerseusParamsConfig
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.renretix.commons.properties.AppProperties
import com.renretix.commons.properties.UserProperties
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.tracking.core.Event
import com.renretix.tracking.core.Events
import com.renretix.tracking.core.ExternalProperty
import com.renretix.tracking.core.Global
import com.renretix.tracking.googleanalytics.GoogleAnalyticsTrackingHelper
import com.renretix.tracking.internal.Sender
import kotlin.DeprecationLevel
import org.koin.core.inject

/**
 * Manager for event-centric component
 *
 * Use this manager to create a new event
 * To create a new event use the createEvent method
 * Then for load the event with data use add() method, and to send to analytics use send() method
 * Many events can be managed at a time, every event is identified with event type and only can be created one event for type
 *
 * Usage:
 *
 * TrackingManager.createEvent(EventType) | EventType = ApplicationStart
 *                .add(Item.Property.VALUE, propertyValue) | Item = Country
 *                .send()
 * 
 *                .add(...)
 *                ...
 *                .update()
 *
 * 
 */
object TrackingManager : PeyaKoinComponent {
    /**
     * Stays null until init, so every sender call before that does nothing and returns null.
     */
    private var sender: Sender? = null
    private var sendTracking = true
    /**
     * Holds at most one event per type. createEvent and getEvent add entries, and send, remove and
     * clear drop them.
     */
    private val events: MutableMap<String, Event> = LinkedHashMap()
    private val appProperties: AppProperties by inject()
    private val userProperties: UserProperties by inject()
    private const val UA_ID_DEV = "UA-00000000-6"
    private const val UA_ID_LIVE = "UA-00000000-4"
    private var perseusInitialized = false
    const val PERSEUS_TEXT_ERROR = "Perseus Error"

    private val locationStateRepository: LocationDataRepository by inject()
    internal val reportHandlerInference: ReportHandlerInterface by inject()

    /**
     * Create a new event
     * This method create an event identified with event type param
     *
     * Only can be created one event for event type
     *
     * @param  <code>type</code>: Type of event to create
     * @return Event created and ready to use
     */
    @JvmStatic
    fun createEvent(type: String): Event {
        val event = Event().type(type)
        // Replaces any event already stored under this type, so a partly filled event of the same
        // type is discarded.
        events[type] = event
        return event
    }

    /**
     * Retrieve an existing event
     * This method retrieve an event identified with event type param
     *
     * In case the requested event was not created previously then creates and returns a new one
     *
     * @param  <code>type</code>: Type of event to retrieve
     * @return Event retrieved and ready to use
     */
    @JvmStatic
    fun getEvent(type: String) = events[type] ?: createEvent(type)

    /**
     * Initialize tracking sender to start sending tracking events
     *
     * @param  <code>sendTracking</code>: Indicates if tracking events should be sent or not
     */
    @JvmStatic
    fun initialize(sendTracking: Boolean = true) {
        // Does not stop dispatch: the flag goes to the sender with each send.
        this.sendTracking = sendTracking
    }

    /**
     * Original Deprecation message:
     * "Function deprecated, a String must be passed"
     */
    @Deprecated(
        "Function deprecated, a String must be passed",
        ReplaceWith("createEvent(type : String)", "com.renretix.tracking.TrackingManager.createEvent")
    )
    @JvmStatic
    fun createEvent(type: Events): Event = createEvent(type.value)

    @JvmStatic
    fun setGlobal(type: Global, value: Any?) = sender?.setGlobal(type, value)

    @JvmStatic
    fun setGlobals(vararg data: Pair<Global, Any?>) = sender?.setGlobals(*data)

    suspend fun setExternalProperty(externalProperty: ExternalProperty, value: Any?, owner: String): Unit? =
        sender?.setExternalProperty(externalProperty, value, owner)

    suspend fun setExternalProperties(externalProperties: Array<Pair<ExternalProperty, Any?>>, owner: String): Unit? =
        sender?.setExternalProperties(*externalProperties, owner = owner)

    internal fun init(sender: Sender, googleAnalyticsTrackingHelper: GoogleAnalyticsTrackingHelper) {
        this.sender = sender
        googleAnalyticsTrackingHelper.init()
    }

    @JvmStatic
    fun initializePerseus(app: Application) {
        // Runs on the IO dispatcher because the advertising id lookup blocks and must not run on
        // the main thread. The call returns before Perseus is initialized.
        launchTask(dispatcherType = DispatcherType.IO, onError = { throwable ->
            reportHandlerInference.logThrowableHandler("Perseus Error: Initialization error", throwable)
        }) {
            // A failed advertising id lookup is logged and replaced with an empty id, so
            // initialization still goes ahead.
            var adId = try {
                AdvertisingIdClient.getAdvertisingIdInfo(app).id
            } catch (throwable: Throwable) {
                reportHandlerInference.logThrowableHandler("Perseus Error: Advertising id error", throwable)
                String.empty()
            }

            // Demo is checked first, so a build that is both demo and night gets ".staging",
            // giving "com.<scheme>.staging".
            val suffix = when {
                appProperties.isDemoFlavor() -> ".staging"
                appProperties.isNightFlavor() -> ".beta"
                else -> ""
            }

            val packageName = "com.${appProperties.getAppPlatform().getInternalDeeplinkScheme()}$suffix"
            val appVersion = appProperties.getVersionName()
            val adjustId = getAdjustId()
            val appName = appProperties.getAppName()
            // Demo builds pair the dev UA id with test mode. Every other flavor gets the live id
            // with test mode off.
            val uaId = if (appProperties.isDemoFlavor()) UA_ID_DEV else UA_ID_LIVE
            val isTestMode = appProperties.isDemoFlavor()
            val countryCode = locationStateRepository.getCountryCode() ?: String.empty()
            // Without a user id, Perseus gets "0" instead of null.
            val userId = userProperties.userId()?.toString() ?: "0"

            val perseusParamsConfig = PerseusParamsConfig(
                adId = adId,
                packageName = packageName,
                appName = appName,
                appVersion = appVersion,
                adjustId = adjustId,
                uaId = uaId,
                profileName = "renretix",
                isTestMode = isTestMode,
                countryCode = countryCode,
                userId = userId
            )
            PerseusApp.init(app.applicationContext, PerseusExecutePolicy.BATCH, perseusParamsConfig)
            // Set only after PerseusApp.init returns; if any step above throws, the handler logs
            // it and this stays false.
            perseusInitialized = true
        }
    }

    @JvmStatic
    fun isPerseusEnabled(): Boolean = perseusInitialized

    /**
     * Skipped when no country code is known. Failures are logged, not thrown.
     */
    fun updatePerseusCountryCode() {
        runCatching {
            locationStateRepository.getCountryCode()?.let { countryCode ->
                PerseusApp.setCountryCode(countryCode)
            }
        }.onFailure {
            reportHandlerInference.logThrowableHandler("Perseus Error: Update country code error", it)
        }
    }

    /**
     * Skipped when there is no user id. Failures are logged, not thrown.
     */
    fun updatePerseusUserId() {
        runCatching {
            userProperties.userId()?.let { userId ->
                PerseusApp.setUserId(userId.toString())
            }
        }.onFailure {
            reportHandlerInference.logThrowableHandler("Perseus Error: Update user id error", it)
        }
    }

    @JvmStatic
    fun updatePerseusAdjust(adjustId: String) {
        PerseusApp.setAdjustId(adjustId)
    }

    /**
     * The empty id stands in until Adjust has an attribution or adid.
     */
    private fun getAdjustId(): String = Adjust.getAttribution()?.adid ?: String.empty()

    @JvmStatic
    internal fun send(data: Map<String, Any?>, externalProperties: List<ExternalProperty>, event: String, remove: Boolean = true) {
        // When sender is still null nothing is sent, but the event is removed all the same.
        sender?.send(event, data, externalProperties, sendTracking)
        // Pass remove = false to keep the event registered for later updates and sends.
        if (remove) {
            removeIfExists(event)
        }
    }

    internal fun removeIfExists(type: String) {
        events.remove(type)
    }

    fun clear() {
        events.clear()
    }

    fun count(): Int = events.count()

    /**
     * @only support for not migrated GTMv4 events
     */
    @Deprecated("Only for support not migrated GTMv4 events", level = DeprecationLevel.WARNING)
    @JvmStatic
    fun logException(ex: Exception, event: String) {
        sender?.logException(event, ex)
    }

    @JvmStatic
    internal fun remove(event: String) {
        removeIfExists(event)
    }
}
