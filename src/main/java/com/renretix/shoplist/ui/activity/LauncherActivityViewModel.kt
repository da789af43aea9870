/*
 * Coordinates feature-flag loading, logout and location tracking, with dependencies resolved
 * lazily from Koin through by inject(). checkNewExperimentFlag stores a flag's enabled state on
 * the shared CurrentState, then calls back, and logout runs only after it. locationChanged saves
 * the country and chains two feature requests before its action. It also tracks the address when
 * one exists.
 */
package com.renretix.shoplist.ui.activity

import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.funwithflags.Features
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.managers.LocationTrackingManager
import com.renretix.managers.usersession.UserSessionManager
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address
import com.renretix.models.models.shopping.CurrentState
import com.renretix.shoplist.ui.presenter.managers.ShopListFwfManager
import com.renretix.shoplist.wrappers.ShopListContextWrapper
import org.koin.core.inject

class LauncherActivityViewModel : BaseViewModel() {

    private val locationDataRepository: LocationDataRepository by inject()
    private val contextWrapper: ShopListContextWrapper by inject()
    internal val shopListFwfManager: ShopListFwfManager by inject()
    private val locationTrackingManager: LocationTrackingManager by inject()
    private val userSessionManager: UserSessionManager by inject()
    private val fwfExecutor: FwfExecutor by inject()
    private val currentState: CurrentState by inject()

    fun checkNewExperimentFlag(execute: () -> Unit) {
        fwfExecutor.getFeature(Features.AND_NEW_HOME.value, false, true, true) {
            // currentState is written before execute runs, so the callback sees the new value.
            currentState.isNewHomeExperiment = it.isEnabled
            execute()
        }
    }

    fun locationChanged(action: () -> Unit) {
        contextWrapper.setPreferencesCountry(locationDataRepository.selectedCountry)

        // requestFeatures starts only in this callback, and action only in its callback, so action
        // runs after both requests.
        shopListFwfManager.requestCountryDependantFeatures {
            shopListFwfManager.requestFeatures(1) {
                action()
            }
        }

        if (locationDataRepository.homeAddress != null) {
            locationTrackingManager.trackAddressSubmittedFinished(
                session,
                locationDataRepository.homeAddress ?: Address(),
                locationDataRepository.searchArea,
                locationDataRepository.selectedCity,
                locationDataRepository.selectedCountry,
            )
        }
    }

    fun logout() {
        // The flag is refreshed into currentState before logout(false) runs.
        checkNewExperimentFlag {
            userSessionManager.logout(false)
        }
    }
}
