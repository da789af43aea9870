/*
 * Runs ChangePassword in viewModelScope and publishes the outcome in changed. The first block sets
 * it to true after the change returns, and the second block given to launchCatching sets it to
 * false.
 */
package com.renretix.my_account.changepassword.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renretix.my_account.changepassword.domain.actions.ChangePassword
import com.renretix.my_account.extensions.launchCatching

class ChangePasswordViewModel(private val changePassword: ChangePassword) : ViewModel() {

    private val _changed = MutableLiveData<Boolean>()
    val changed: LiveData<Boolean> = _changed

    fun change(currentPassword: String, newPassword: String) {
        viewModelScope.launchCatching({
            changePassword(currentPassword, newPassword)
            // Reached only if ChangePassword returned, so a new password that is too short or
            // equal to the current one makes require throw and never sets true.
            _changed.value = true
        }, { _changed.value = false })
    }
}
