/*
 * Collects the user's first and last name on the registration step and moves on to the password
 * step. A tap on next tracks completion with the stored origin and publishes both names through
 * userName and userLastName. Only after that does it post GO_TO_COMPLETE_PASSWORD, so navigation
 * observers can already read the names.
 */
package com.renretix.useraccount.v2.delivery.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.renretix.useraccount.extensions.repository.SingleValueRepository
import com.renretix.useraccount.v2.delivery.login.landing.v2.Origin
import com.renretix.useraccount.v2.delivery.utils.tracking.Tracker
import com.renretix.useraccount.v2.domain.model.User

import io.reactivex.disposables.CompositeDisposable

internal class RegisterByEmailViewModel(
    private val tracker: Tracker,
    private val originRepository: SingleValueRepository<Origin>,
) : ViewModel() {

    private val subscriptions = CompositeDisposable()

    private val mutableIsRequestInProgress = MutableLiveData<Boolean>()
    val isRequestInProgress: LiveData<Boolean> = mutableIsRequestInProgress

    private val mutableNavigation = MutableLiveData<Navigation>()
    val navigation: LiveData<Navigation> = mutableNavigation

    private val mutableLoggedUser = MutableLiveData<User>()
    val loggedUser: LiveData<User> = mutableLoggedUser

    private val mutableUserName = MutableLiveData<String>()
    val userName: LiveData<String> = mutableUserName

    private val mutableUserLastName = MutableLiveData<String>()
    val userLastName: LiveData<String> = mutableUserLastName

    /**
     * Read anew on each access, and null when no Origin is stored.
     */
    private val origin: String?
        get() = originRepository.get()?.name

    override fun onCleared() {
        subscriptions.clear()
    }

    /**
     * Names are stored exactly as given, with no trimming or emptiness check.
     */
    fun onNextButtonClicked(userName: String, userLastName: String) {
        tracker.trackRegisterInfoCompleted(origin)
        persistUserName(userName)
        persistUserLastName(userLastName)
        goToCompletePassword()
    }

    fun onViewStarted() {
        tracker.trackRegisterInfoStarted()
    }

    private fun persistUserName(userToPersist: String) {
        mutableUserName.value = userToPersist
    }

    private fun persistUserLastName(userToPersist: String) {
        mutableUserLastName.value = userToPersist
    }

    /**
     * Setting the same value again still notifies observers, so each tap navigates again.
     */
    private fun goToCompletePassword() {
        mutableNavigation.value = Navigation.GO_TO_COMPLETE_PASSWORD
    }

    internal enum class Navigation {
        GO_TO_COMPLETE_PASSWORD
    }
}
