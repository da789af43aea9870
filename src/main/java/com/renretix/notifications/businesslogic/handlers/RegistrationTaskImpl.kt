/*
 * Fetches the Firebase instance-id token on an IO task, saves it to preferences and passes it to
 * the RefreshTokenUpdater. It then records the app version given to getToken and registers with
 * RefreshTokenManager for later token refreshes. Errors are logged through the report handler and
 * then take the same version-saving and listener steps. getToken must run first, because it sets
 * the versionCode that every later storeAppVersion call writes.
 */
package com.renretix.notifications.businesslogic.handlers

import android.content.Context
import com.google.firebase.iid.FirebaseInstanceId
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.extensions.notNull
import com.renretix.notifications.businesslogic.token.RefreshToken
import com.renretix.notifications.businesslogic.token.RefreshTokenManager
import com.renretix.notifications.businesslogic.token.RefreshTokenUpdater
import com.renretix.servicecore.internal.localstorage.Preferences

class RegistrationTaskImpl(
    internal val refreshTokenCallback: RefreshTokenUpdater,
    private val refreshTokenManager: RefreshTokenManager,
    private val preferences: Preferences,
    private val reportHandlerInterface: ReportHandlerInterface,
    private val context: Context) : RegistrationTask, RefreshToken {

    companion object {
        private const val ERROR_DESCRIPTION = "Error registering token"
    }

    /**
     * Holds the version from the latest getToken call for the asynchronous callbacks; it stays 0
     * if storeAppVersion runs before any getToken.
     */
    private var versionCode: Long = 0

    override fun getToken(versionCode: Long) {
        this.versionCode = versionCode
        // onRegistrationException is passed as onError and is also the failure listener below, so
        // errors from either source end in the same logging, version-saving and listening steps.
        launchTask(dispatcherType = DispatcherType.IO, onError = this::onRegistrationException) {
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener {
                // A failed or token-less result skips storing and forwarding, but the version is
                // still saved and the refresh listener is still attached.
                if (it.isSuccessful && it.result?.token.notNull()) {
                    val token = it.result?.token
                    storeDeviceToken(token)
                    refreshTokenCallback.onRefreshToken(token)
                }
                storeAppVersion()
                listenTokenRefresh()
            }.addOnFailureListener {
                onRegistrationException(it)
            }
        }
    }

    /**
     * Runs at the end of every getToken outcome, so refreshes are followed even when the first
     * fetch fails.
     */
    internal fun listenTokenRefresh() {
        refreshTokenManager.removeCallback(this) // forces just to add 1 callback
        refreshTokenManager.addCallback(this)
    }

    internal fun onRegistrationException(throwable: Throwable) {
        reportHandlerInterface.logThrowableHandler(ERROR_DESCRIPTION, throwable)
        storeAppVersion()
        listenTokenRefresh()
    }

    /**
     * Refreshed tokens are only stored locally and are not forwarded to refreshTokenCallback,
     * unlike the token from getToken.
     */
    override fun onRefreshToken(token: String?) {
        storeDeviceToken(token)
    }

    internal fun storeAppVersion() {
        preferences.setRegisteredAppVersion(versionCode)
    }

    internal fun storeDeviceToken(token: String?) {
        preferences.setFcmToken(token)
    }
}
