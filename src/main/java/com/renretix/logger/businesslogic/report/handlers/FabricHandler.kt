/*
 * Forwards error-handler calls to Firebase Crashlytics. The user id goes to the Crashlytics user
 * id, and the other user and trace attributes go to custom keys named by HandlerAttributes.
 * Interaction names and messages go to the breadcrumb log, and exceptions and throwables are
 * recorded as non-fatal reports. Each method first checks that the Crashlytics instance has been
 * assigned, so init must run before any call has effect, and earlier calls are silently dropped.
 */
package com.renretix.logger.businesslogic.report.handlers

import android.app.Application
import androidx.annotation.VisibleForTesting
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.logger.businesslogic.configuration.handler.FabricConfiguration
import com.renretix.logger.businesslogic.util.TraceOwnerEnum
import com.renretix.models.extensions.empty

class FabricHandler(private val application: Application, private val fabricConfiguration: FabricConfiguration) : ErrorHandler {

    /**
     * Overrides the interface property with the narrower FabricConfiguration type and returns the
     * constructor argument.
     */
    override val configuration: FabricConfiguration
        get() = fabricConfiguration

    /**
     * Assigned only by init or directly by tests; reading it before assignment would throw, hence
     * the checkInitialized guard in the methods below.
     */
    @VisibleForTesting
    lateinit var crashlytics: FirebaseCrashlytics

    /**
     * Has effect only once: a later call sees the field assigned and leaves both the instance and
     * the collection setting untouched, including when a test has already set the field.
     */
    override fun init() {
        if (!checkInitialized()) {
            crashlytics = FirebaseCrashlytics.getInstance()
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        }
    }

    /**
     * Reflects on the lateinit property, so it is true once any value has been assigned.
     */
    override fun checkInitialized() = ::crashlytics.isInitialized

    /**
     * Each clear call is guarded on its own, so before init this does nothing.
     */
    override fun clearAllData() {
        clearUserId()
        clearUserHash()
        clearUserEmail()
        clearUserName()
        clearXTraceId()
        clearModuleName()
    }

    /**
     * The user id is a dedicated Crashlytics field, not a custom key, so it is overwritten through
     * setUserId.
     */
    override fun clearUserId() {
        if (checkInitialized()) {
            crashlytics.setUserId(String.empty())
        }
    }

    override fun clearUserHash() {
        if (checkInitialized()) {
            crashlytics.setCustomKey(HandlerAttributes.USER_HASH.value, String.empty())
        }
    }

    override fun clearModuleName() {
        if (checkInitialized()) {
            crashlytics.setCustomKey(HandlerAttributes.MODULE_NAME.value, String.empty())
        }
    }

    override fun clearUserEmail() {
        if (checkInitialized()) {
            crashlytics.setCustomKey(HandlerAttributes.USER_EMAIL.value, String.empty())
        }
    }

    override fun clearUserName() {
        if (checkInitialized()) {
            crashlytics.setCustomKey(HandlerAttributes.USER_NAME.value, String.empty())
        }
    }

    override fun clearXTraceId() {
        if (checkInitialized()) {
            crashlytics.setCustomKey(HandlerAttributes.X_TRACE_ID.value, String.empty())
        }
    }

    override fun setUserId(userId: String?) {
        if (checkInitialized()) {
            crashlytics.setUserId(userId.toNotNullable())
        }
    }

    override fun setUserName(userName: String?) {
        if (checkInitialized()) {
            crashlytics.setCustomKey(HandlerAttributes.USER_NAME.value, userName.toNotNullable())
        }
    }

    override fun setUserEmail(userEmail: String?) {
        if (checkInitialized()) {
            crashlytics.setCustomKey(HandlerAttributes.USER_EMAIL.value, userEmail.toNotNullable())
        }
    }

    override fun setUserHash(userHash: String?) {
        if (checkInitialized()) {
            crashlytics.setCustomKey(HandlerAttributes.USER_HASH.value, userHash.toNotNullable())
        }
    }

    override fun setXTraceId(xTraceId: String?) {
        if (checkInitialized()) {
            crashlytics.setCustomKey(HandlerAttributes.X_TRACE_ID.value, xTraceId.toNotNullable())
        }
    }

    /**
     * A null name is skipped; a name is added as a breadcrumb log line rather than stored as a
     * key, so later calls append instead of replacing.
     */
    override fun setInteractionName(name: String?) {
        if (checkInitialized() && name != null) {
            crashlytics.log(name)
        }
    }

    override fun setModuleName(module: String?) {
        if (checkInitialized()) {
            crashlytics.setCustomKey(HandlerAttributes.MODULE_NAME.value, module.toNotNullable())
        }
    }

    /**
     * recordException sends a non-fatal report; a null exception is ignored.
     */
    override fun logException(exception: Exception?) {
        if (checkInitialized() && exception != null) {
            crashlytics.recordException(exception)
        }
    }

    override fun logException(tag: String, exception: Exception?) {
        if (checkInitialized() && exception != null) {
            logException(exception)
        }
    }

    override fun logCustomException(exception: Exception?, traceOwner: TraceOwnerEnum?, extraData: MutableMap<String, Any>) {
        if (checkInitialized() && exception != null) {
            logException(exception)
        }
    }

    override fun logThrowable(throwable: Throwable?) {
        if (checkInitialized() && throwable != null) {
            crashlytics.recordException(throwable)
        }
    }

    override fun logThrowable(tag: String, throwable: Throwable?) {
        if (checkInitialized() && throwable != null) {
            logThrowable(throwable)
        }
    }

    override fun logMessage(message: String) {
        if (checkInitialized()) {
            crashlytics.log(message)
        }
    }

    override fun logMessage(tag: String, message: String) {
        if (checkInitialized()) {
            crashlytics.log(message)
        }
    }

    /**
     * Logs the map's string form, e.g. mutableMapOf("screen" to "Home", "step" to 2) becomes the
     * line {screen=Home, step=2}.
     */
    override fun logCustomMessage(tag: String, messagesMap: MutableMap<String, Any>) {
        if (checkInitialized()) {
            crashlytics.log(messagesMap.toString())
        }
    }

    companion object {
        const val MAX_PRIORITY = 1
    }
}
