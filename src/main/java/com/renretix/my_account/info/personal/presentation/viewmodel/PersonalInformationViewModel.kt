/*
 * Loads the user info, then keeps collecting edited names for as long as the coroutine lives,
 * merging each one into the info.
 */
package com.renretix.my_account.info.personal.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renretix.my_account.extensions.launchCatching
import com.renretix.my_account.info.name.presentation.publisher.EditedNamePublisher
import com.renretix.my_account.landing.domain.actions.GetUserInfo
import com.renretix.my_account.landing.domain.model.UserInfo
import com.renretix.my_account.landing.domain.model.UserName
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlin.coroutines.coroutineContext

/**
 * The user's information; a name published after an edit replaces the one shown.
 */
class PersonalInformationViewModel(
    private val getUserInfo: GetUserInfo,
    private val editedNamePublisher: EditedNamePublisher
) : ViewModel() {

    private val _info = MutableLiveData<UserInfo>()
    val info: LiveData<UserInfo> = _info

    private var loadJob: Job? = null

    fun load() {
        // Cancels the earlier load's collector, so repeated load calls keep only one subscriber to
        // the names.
        loadJob?.cancel()
        viewModelScope.launchCatching({
            // The Job of this coroutine, kept so that the next load can cancel it.
            loadJob = coroutineContext[Job]
            _info.value = getUserInfo()
            // The subscription starts only after getUserInfo returns, and the shared flow keeps no
            // past values, so names published earlier are not seen.
            editedNamePublisher.names.collect { names ->
                _info.value?.let {
                    _info.value = it.copy(name = UserName(names.firstName, names.lastName), nickName = names.nickName)
                }
            }
        }, {})
    }
}
