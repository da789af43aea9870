/*
 * Sends error reports, custom events and user details to the New Relic Android agent as one
 * implementation of ErrorHandler. init starts the agent with the configured application token,
 * after first turning on a fixed set of feature flags. Every other method checks
 * NewRelic.isStarted() first and does nothing when the agent is not running, so calls made before
 * init are dropped, not queued. User and trace details are kept as agent attributes keyed by
 * HandlerAttributes values, and the clear methods remove them again.
 */
package com.renretix.logger.businesslogic.report.handlers

import android.app.Activity
import android.app.Application
import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.NewRelic
import com.renretix.commons.properties.AppProperties
import com.renretix.logger.businesslogic.configuration.handler.NewRelicConfiguration
import com.renretix.logger.businesslogic.util.TraceOwnerEnum

internal class NewRelicHandler(
    private val application: Application,
    private val appProperties: AppProperties,
    private val newRelicConfiguration: NewRelicConfiguration,
) : ErrorHandler {
    override val configuration: NewRelicConfiguration get() = newRelicConfiguration

    /**
     * Called from init just before start(), so these flags are set before the agent begins.
     */
    private fun enableFeatures() {
        NewRelic.enableFeature(FeatureFlag.HandledExceptions)
        NewRelic.enableFeature(FeatureFlag.NetworkErrorRequests)
        NewRelic.enableFeature(FeatureFlag.NetworkRequests)
        NewRelic.enableFeature(FeatureFlag.DefaultInteractions)
        NewRelic.enableFeature(FeatureFlag.AnalyticsEvents)
        NewRelic.enableFeature(FeatureFlag.CrashReporting)
        NewRelic.enableFeature(FeatureFlag.DistributedTracing)
        NewRelic.enableFeature(FeatureFlag.GestureInstrumentation)
        NewRelic.enableFeature(FeatureFlag.HttpResponseBodyCapture)
        NewRelic.enableFeature(FeatureFlag.InteractionTracing)
    }

    // Agent log level: more detailed output in debug builds
    private fun getLogeLevel(): Int = if (appProperties.isAppDebug) {
        6
    } else {
        1
    }

    override fun checkInitialized(): Boolean = NewRelic.isStarted()

    /**
     * Each clear method checks the agent on its own, so on a stopped agent this whole sequence
     * does nothing.
     */
    override fun clearAllData() {
        clearUserId()
        clearUserHash()
        clearUserEmail()
        clearUserName()
        clearXTraceId()
        clearModuleName()
    }

    override fun clearModuleName() {
        if (checkInitialized()) {
            NewRelic.removeAttribute(HandlerAttributes.MODULE_NAME.value)
        }
    }

    override fun clearUserEmail() {
        if (checkInitialized()) {
            NewRelic.removeAttribute(HandlerAttributes.USER_EMAIL.value)
        }
    }

    override fun clearUserHash() {
        if (checkInitialized()) {
            NewRelic.removeAttribute(HandlerAttributes.USER_HASH.value)
        }
    }

    /**
     * The user id is cleared by setting it to null, not by removing an attribute as the other
     * clear methods do.
     */
    override fun clearUserId() {
        if (checkInitialized()) NewRelic.setUserId(null)
    }

    override fun clearUserName() {
        if (checkInitialized()) {
            NewRelic.removeAttribute(HandlerAttributes.USER_NAME.value)
        }
    }

    override fun clearXTraceId() {
        if (checkInitialized()) {
            NewRelic.removeAttribute(HandlerAttributes.X_TRACE_ID.value)
        }
    }

    /**
     * The isStarted guard turns repeated init calls into no-ops. Besides the feature flags, the
     * builder also turns on logging, crash reporting, interaction tracing, default interactions
     * and response body capture.
     */
    override fun init() {
        if (checkInitialized().not()) {
            enableFeatures()
            NewRelic.withApplicationToken(
                newRelicConfiguration.applicationToken,
            ).withLoggingEnabled(true).withCrashReportingEnabled(true).withInteractionTracing(
                true,
            ).withDefaultInteractions(true).withHttpResponseBodyCaptureEnabled(true).withLogLevel(
                getLogeLevel(),
            ).start(
                application,
            )
        }
    }

    /**
     * This changes the caller's map: when traceOwner is given, its value is stored under "Trace
     * Owner" before the map is sent, so the caller sees that entry afterwards. A null exception
     * drops the call.
     */
    override fun logCustomException(exception: Exception?, traceOwner: TraceOwnerEnum?, extraData: MutableMap<String, Any>) {
        if (checkInitialized() && exception != null) {
            traceOwner?.let { extraData[TAG_OWNER] = it.value }
            NewRelic.recordHandledException(exception, extraData)
        }
    }

    /**
     * This also writes the tag into the caller's map with itself as the value. For example, tag
     * "login" adds "login" -> "login", and the map is recorded as a NEW_RELIC_TAG_EVENT custom
     * event.
     */
    override fun logCustomMessage(tag: String, messagesMap: MutableMap<String, Any>) {
        if (checkInitialized()) {
            messagesMap[tag] = tag
            NewRelic.recordCustomEvent(NEW_RELIC_TAG_EVENT, messagesMap)
        }
    }

    override fun logException(exception: Exception?) {
        if (checkInitialized() && exception != null) {
            NewRelic.recordHandledException(exception)
        }
    }

    /**
     * The tag goes into a new map under NEW_RELIC_TAG_EXCEPTION, so the caller passes no map to be
     * changed.
     */
    override fun logException(tag: String, exception: Exception?) {
        if (checkInitialized() && exception != null) {
            val logMap = mutableMapOf<String, Any?>()
            logMap[NEW_RELIC_TAG_EXCEPTION] = tag
            NewRelic.recordHandledException(exception, logMap)
        }
    }

    /**
     * The message is stored under the fixed key NEW_RELIC_MESSAGE in an event of type
     * NEW_RELIC_TAG_EVENT.
     */
    override fun logMessage(message: String) {
        if (checkInitialized()) {
            val logMap = mutableMapOf<String, Any>()
            logMap[NEW_RELIC_MESSAGE] = message
            NewRelic.recordCustomEvent(NEW_RELIC_TAG_EVENT, logMap)
        }
    }

    /**
     * The tag itself is the key here, so different tags give different attribute names within the
     * same event type.
     */
    override fun logMessage(tag: String, message: String) {
        if (checkInitialized()) {
            val logMap = mutableMapOf<String, Any>()
            logMap[tag] = message
            NewRelic.recordCustomEvent(NEW_RELIC_TAG_EVENT, logMap)
        }
    }

    /**
     * The throwable is wrapped in an Exception with the same message and the throwable as its
     * cause, because an Exception is what gets passed to recordHandledException.
     */
    override fun logThrowable(throwable: Throwable?) {
        if (checkInitialized() && throwable != null) {
            NewRelic.recordHandledException(Exception(throwable.message, throwable))
        }
    }

    override fun logThrowable(tag: String, throwable: Throwable?) {
        if (checkInitialized() && throwable != null) {
            NewRelic.recordHandledException(Exception(throwable.message, throwable), mutableMapOf<String, Any>(Pair(NEW_RELIC_TAG_EXCEPTION, tag)))
        }
    }

    override fun setInteractionName(name: String?) {
        if (checkInitialized()) NewRelic.setInteractionName(name)
    }

    /**
     * The value stays on the agent until clearModuleName or clearAllData removes it. The other set
     * methods behave the same way.
     */
    override fun setModuleName(module: String?) {
        if (checkInitialized()) {
            NewRelic.setAttribute(HandlerAttributes.MODULE_NAME.value, module)
        }
    }

    override fun setUserEmail(userEmail: String?) {
        if (checkInitialized()) {
            NewRelic.setAttribute(HandlerAttributes.USER_EMAIL.value, userEmail)
        }
    }

    override fun setUserHash(userHash: String?) {
        if (checkInitialized()) {
            NewRelic.setAttribute(HandlerAttributes.USER_HASH.value, userHash)
        }
    }

    override fun setUserId(userId: String?) {
        if (checkInitialized()) NewRelic.setUserId(userId)
    }

    override fun setUserName(userName: String?) {
        if (checkInitialized()) {
            NewRelic.setAttribute(HandlerAttributes.USER_NAME.value, userName)
        }
    }

    override fun setXTraceId(xTraceId: String?) {
        if (checkInitialized()) {
            NewRelic.setAttribute(HandlerAttributes.X_TRACE_ID.value, xTraceId)
        }
    }

    /**
     * These are the event type and attribute keys under which messages, tags and owners appear in
     * the recorded data.
     */
    companion object {
        private const val NEW_RELIC_TAG_EVENT = "NEW_RELIC_TAG_EVENT"
        private const val NEW_RELIC_TAG_EXCEPTION = "NEW_RELIC_TAG_EXCEPTION"
        private const val NEW_RELIC_MESSAGE = "NEW_RELIC_MESSAGE"
        private const val TAG_OWNER = "Trace Owner"
    }
}
