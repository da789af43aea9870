/*
 * Keeps login state in step across the older Session object, stored Preferences, error reporting,
 * personalization and Fwf user context. login fills each of these from a User and a token and
 * posts the user to sessionUser. logout clears them and sets sessionUser to null. Collaborators
 * are injected lazily without locking, so nothing guards their first access against concurrent
 * callers.
 */
package com.renretix.managers.usersession

import androidx.lifecycle.MutableLiveData

import com.facebook.login.LoginManager
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.fwf.businesslogic.config.FwfContextAttributes
import com.renretix.fwf.businesslogic.managers.FwfManagerInterface
import com.renretix.global.PersonalizationManagerI
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.profile.Session as PeyaSession
import com.renretix.models.models.profile.User
import com.renretix.models.models.shopping.CurrentState
import com.renretix.utils.Preferences

class UserSessionManager(private val oldSession: Session, private val fwfManager: FwfManagerInterface) : PeyaKoinComponent {
    private val session: PeyaSession by inject(mode = LazyThreadSafetyMode.NONE)
    private val currentState: CurrentState by inject(mode = LazyThreadSafetyMode.NONE)
    private val locationDataRepository: LocationDataRepository by inject(mode = LazyThreadSafetyMode.NONE)
    var sessionUser = MutableLiveData<User>()
    /**
     * Reading session here triggers its injection when the manager is constructed, not on first
     * use.
     */
    var sessionInfo = MutableLiveData<PeyaSession>(session)
    private val personalizationManager: PersonalizationManagerI by inject(mode = LazyThreadSafetyMode.NONE)
    private val reportHandler: ReportHandlerInterface by inject(mode = LazyThreadSafetyMode.NONE)

    private fun clearUserData(
    ) {
        // Sets to null the same Fwf fields that setFwfUserData fills.
        fwfManager.setUserId(null)
        fwfManager.setUserEmail(null)
        fwfManager.setUserAttribute(FwfContextAttributes.ATTR_USER_NAME.value, null)
        fwfManager.setUserAttribute(FwfContextAttributes.ATTR_USER_FIRST_NAME.value, null)
        fwfManager.setUserAttribute(FwfContextAttributes.ATTR_USER_LAST_NAME.value, null)
    }

    private fun setFwfUserData(user: User?) {
        fwfManager.setUserId(user?.id)
        fwfManager.setUserEmail(user?.email)
        fwfManager.setUserAttribute(FwfContextAttributes.ATTR_USER_NAME.value, user?.name)
        // The first-name attribute receives user.name, the same value given to the name attribute.
        fwfManager.setUserAttribute(FwfContextAttributes.ATTR_USER_FIRST_NAME.value, user?.name)
        fwfManager.setUserAttribute(FwfContextAttributes.ATTR_USER_LAST_NAME.value, user?.lastName)
    }

    fun isUserLogged(): Boolean {
        return oldSession.isLogged()
    }

    fun login(user: User?, accessToken: String) {
        oldSession.setUpSessionFromUserInformation(user)
        locationDataRepository.clean()
        // postValue delivers the user to observers later, on the main thread. Observers may
        // therefore see it only after the preferences below have been written.
        sessionUser.postValue(user)
        Preferences.apiToken = accessToken
        // With a null user, only the token, session setup, personalization and Fwf fields (all set
        // to null) change. The stored hash, id and report fields keep their earlier values.
        user?.let { peyaUser ->
            Preferences.userHash = peyaUser.hash
            Preferences.isNewUser = peyaUser.newUserCreated
            // A null id is stored here as 0L, while reportHandler receives the text "null" from
            // toString.
            Preferences.userId = peyaUser.id ?: 0L
            reportHandler.setUserId(peyaUser.id.toString())
            reportHandler.setUserEmail(peyaUser.email)
            reportHandler.setUserName("${peyaUser.name} ${peyaUser.lastName}")
        }
        personalizationManager.setupPersonalization()
        setFwfUserData(user)
    }

    fun logout(reinitialize: Boolean = false) {
        oldSession.logout()
        // Acts on whatever sessionInfo currently holds, which may no longer be the injected
        // session. The call is skipped when the value is null.
        sessionInfo.value?.logout()
        currentState.clear()
        Preferences.logout(reinitialize)
        reportHandler.clearAllData()
        clearUserData()
        LoginManager.getInstance().logOut()
        // Uses value rather than postValue, so logout must be called on the main thread.
        sessionUser.value = null
        personalizationManager.clearData()
    }
}
