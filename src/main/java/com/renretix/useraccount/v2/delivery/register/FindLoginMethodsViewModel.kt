/*
 * Drives the email step: on a tap it looks up which login methods exist for the entered email and
 * turns the answer into a navigation target. The lookup runs on the io scheduler and reports back
 * on the main thread, toggling isRequestInProgress around it. A failure sets isThereAnError, while
 * a success first stores the email in userEmail and then posts a LinkAccountNavigation value.
 * Every pending request is held in one CompositeDisposable that is cleared with the ViewModel.
 */
package com.renretix.useraccount.v2.delivery.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.renretix.useraccount.extensions.repository.SingleValueRepository
import com.renretix.useraccount.v2.delivery.login.landing.v2.Origin
import com.renretix.useraccount.v2.delivery.utils.tracking.Tracker
import com.renretix.useraccount.v2.domain.actions.FindLoginMethods
import com.renretix.useraccount.v2.domain.model.LoginMethods
import com.renretix.useraccount.v2.domain.model.PasswordMethod
import com.renretix.useraccount.v2.domain.model.SocialMethods
import com.renretix.useraccount.v2.domain.model.SocialType
import com.renretix.useraccount.v2.domain.model.WithoutMethods

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

internal class FindLoginMethodsViewModel(
    private val findLoginMethods: FindLoginMethods,
    private val tracker: Tracker,
    private val originRepository: SingleValueRepository<Origin>,
) : ViewModel() {

    /**
     * Holds the last navigation target, which LiveData hands again to any observer that attaches
     * later.
     */
    private val mutableNavigation = MutableLiveData<LinkAccountNavigation>()
    val linkAccountNavigation: LiveData<LinkAccountNavigation> = mutableNavigation

    private val mutableIsRequestInProgress = MutableLiveData<Boolean>()
    val isRequestInProgress: LiveData<Boolean> = mutableIsRequestInProgress

    private val mutableIsThereAnError = MutableLiveData<Boolean>()
    val isThereAnError: LiveData<Boolean> = mutableIsThereAnError

    private val mutableUserEmail = MutableLiveData<String>()
    val userEmail: LiveData<String> = mutableUserEmail

    private val subscriptions = CompositeDisposable()

    fun onNextButtonClicked(email: String) {
        tracker.trackCompleteEmail(origin)
        // Progress is shown when the Single is subscribed and hidden after it ends, since
        // doAfterTerminate runs after both success and error.
        val singleMethods = findLoginMethods(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doAfterTerminate { hideProgress() }

        val subscription = singleMethods.subscribeBy(
            onError = { showError() },
            onSuccess = { loginMethods -> onSuccessfulFindingMethods(loginMethods, email) }
        )

        // Each tap adds a new request without cancelling earlier ones, so several lookups can be
        // in flight at once.
        subscriptions.add(subscription)
    }

    fun onViewStarted() {
        tracker.trackCompleteEmailScreenLoaded()
    }

    private fun hideProgress() {
        mutableIsRequestInProgress.value = false
    }

    private fun showProgress() {
        mutableIsRequestInProgress.value = true
    }

    private fun showError() {
        mutableIsThereAnError.value = true
    }

    /**
     * The email is stored before navigation is posted, so userEmail already holds it when
     * navigation observers run.
     */
    private fun onSuccessfulFindingMethods(loginMethods: LoginMethods, email: String) {
        persistEmail(email)
        handleNavigation(loginMethods)
    }

    private fun persistEmail(email: String) {
        mutableUserEmail.value = email
    }

    private fun handleNavigation(loginMethods: LoginMethods) {
        when (loginMethods) {
            is WithoutMethods -> setNavigationValue(GoToRegistration)
            is PasswordMethod -> setNavigationValue(GoToLinkPasswordAccount)
            is SocialMethods -> setNavigationValue(createLinkSocialAccount(loginMethods))
        }
    }

    private fun createLinkSocialAccount(loginMethods: SocialMethods): GoToLinkSocialAccount {
        // Each social type becomes its name in the same order, and an empty list of types gives a
        // target with an empty list.
        val socialAccounts = loginMethods.types.map(SocialType::name)
        return GoToLinkSocialAccount(socialAccounts)
    }

    private fun setNavigationValue(valueToSet: LinkAccountNavigation) {
        mutableNavigation.value = valueToSet
    }

    /**
     * Disposing here stops pending callbacks from writing to LiveData after the ViewModel is gone.
     */
    override fun onCleared() {
        subscriptions.clear()
    }

    /**
     * Null when the repository holds no Origin, and the tracker receives it as is.
     */
    private val origin: String?
        get() = originRepository.get()?.name
}
