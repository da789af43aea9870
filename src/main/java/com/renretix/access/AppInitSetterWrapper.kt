/*
 * Stores what the app init service returns and exposes a few session and app values to callers.
 * setResponse always saves the API token first, then branches on the optional logged-in user. For
 * a user, it persists hash and id to Preferences, marks the user as not new, and pushes identity
 * fields to the fwfManager and, when enabled, to Appboy. Without a user, it only sends the Appboy
 * opt-in call. The session manager is resolved lazily from Koin, so logout is the only method that
 * touches it.
 */
package com.renretix.access

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.fwf.businesslogic.config.FwfContextAttributes
import com.renretix.fwf.businesslogic.managers.FwfManagerInterface
import com.renretix.handlers.AppboyEventHandler
import com.renretix.managers.usersession.UserSessionManager
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.profile.User
import com.renretix.models.results.ApplicationInitResult
import com.renretix.utils.Preferences
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

/**
 * Setter wrapper for the data coming from the app init result.
 *
 * It stores the API token and processes the login user result when one is present.
 *
 */
class AppInitSetterWrapper @Inject constructor(private val context: Context, private val fwfManager: FwfManagerInterface) : PeyaKoinComponent {

    /**
     * Resolved from Koin on first access rather than at construction, and
     * LazyThreadSafetyMode.NONE skips locking, so the first access should not come from several
     * threads at once.
     */
    private val userSessionManager: UserSessionManager by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val locationDataRepository: LocationDataRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }

    private fun getLoginUserResultData(userResult: User) {
        // Obtiene los datos necesarios de un usuario logueado, procesando y persistiendo los datos necesarios en SharedPreferences.
        Preferences.userHash = userResult.hash
        Preferences.isNewUser = false
        // A user without an id is stored as 0L, so readers of Preferences.userId get 0 rather than
        // null.
        Preferences.userId = userResult.id ?: 0L
        setFwfUserData(userResult)
        // Appboy login parameters are sent only when Preferences.usesAppboy is set; the fwfManager
        // data above is set regardless.
        if (Preferences.usesAppboy) {
            AppboyEventHandler.setLoginAppboyParams(context, userResult, true)
        }
    }

    private fun saveAPIToken(apiToken: String?) {
        Preferences.apiToken = apiToken
    }

    private fun setAppOptinNovedadesYPromociones() {
        if (Preferences.usesAppboy) {
            AppboyEventHandler.setAppOptinNovedadesYPromociones(context, true)
        }
    }

    private fun setFwfUserData(user: User) {
        fwfManager.setUserId(user.id)
        fwfManager.setUserEmail(user.email)
        fwfManager.setUserAttribute(FwfContextAttributes.ATTR_USER_NAME.value, user.name)
        fwfManager.setUserAttribute(FwfContextAttributes.ATTR_USER_FIRST_NAME.value, user.name)
        fwfManager.setUserAttribute(FwfContextAttributes.ATTR_USER_LAST_NAME.value, user.lastName)
    }

    /**
     * PackageInfoCompat returns the long version code on every API level. The
     * NameNotFoundException is rethrown as an unchecked RuntimeException, so callers see no
     * checked failure.
     */
    fun getAppVersionCode(): Long {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName, 0
            )
            PackageInfoCompat.getLongVersionCode(packageInfo)
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException("Could not get package name: $e")
        }
    }

    fun getPreferencesUserHash(): String? {
        return Preferences.userHash
    }

    fun logout() {
        userSessionManager.logout(true)
    }

    /**
     * Processes the data from an [ApplicationInitResult].
     *
     * @param response The result of the app init service.
     */
    fun setResponse(response: ApplicationInitResult) {
        // The token is saved before the branch, even when it is null and whether or not a user is
        // present.
        saveAPIToken(response.apiToken)
        val loginUserResult = response.loginUserResult
        if (loginUserResult != null) {
            getLoginUserResultData(loginUserResult)
        } else {
            // Reached only when the response has no logged-in user.
            this.setAppOptinNovedadesYPromociones()
        }
    }
}
