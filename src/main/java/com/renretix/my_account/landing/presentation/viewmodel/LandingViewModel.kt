/*
 * Combines the user and the flag-filtered groups into a single Loaded state for the landing, and
 * hands option links to LinkNavigation. Loading is set before the work starts, so the screen has a
 * state while it waits.
 */
package com.renretix.my_account.landing.presentation.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renretix.my_account.extensions.launchCatching
import com.renretix.my_account.landing.domain.actions.GetUserInfo
import com.renretix.my_account.landing.domain.model.ConfigurationGroup
import com.renretix.my_account.landing.domain.model.ConfigurationOption
import com.renretix.my_account.landing.domain.model.UserInfo
import com.renretix.my_account.landing.domain.service.ConfigurationService
import com.renretix.my_account.landing.presentation.service.EventTracker
import com.renretix.my_account.landing.presentation.service.LinkNavigation

/**
 * The account landing: the user's name and the groups of options, loaded together; an option opens
 * its link.
 */
class LandingViewModel(
    private val getUserInfo: GetUserInfo,
    private val configurationService: ConfigurationService,
    private val eventTracker: EventTracker,
    private val linkNavigation: LinkNavigation
) : ViewModel() {

    sealed class State {
        object Loading : State()
        data class Loaded(val user: UserInfo, val groups: List<ConfigurationGroup>) : State()
        object Error : State()
    }

    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state

    fun load(userId: Long?) {
        _state.value = State.Loading
        viewModelScope.launchCatching({
            // The user is fetched first, then the configuration. A failure in either, such as
            // nobody being logged in, gives Error and no event.
            val user = getUserInfo()
            val groups = configurationService.getConfiguration()
            _state.value = State.Loaded(user, groups)
            // The event is tracked only after the state is Loaded, using the id passed in rather
            // than anything from the user info.
            eventTracker.trackMyAccountLoaded(userId)
        }, { _state.value = State.Error })
    }

    fun onOptionClicked(activity: Activity, option: ConfigurationOption) {
        // Logout links do not reach this method, because LandingActivity handles them before
        // calling it.
        linkNavigation.navigate(activity, option.link)
    }
}
