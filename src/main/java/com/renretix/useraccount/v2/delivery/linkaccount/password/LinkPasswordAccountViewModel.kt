/*
 * Backs the link-account-with-password screen. onLinkButtonClicked runs LinkPasswordAccount on the
 * io scheduler and delivers the result on the main thread. Progress, error code, logged user and
 * forgot-password URL are exposed as read-only LiveData over private mutable copies. Successes and
 * failures are reported to the tracker. Every request's subscription goes into one
 * CompositeDisposable, which is cleared when the ViewModel is cleared.
 */
package com.renretix.useraccount.v2.delivery.linkaccount.password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.renretix.useraccount.extensions.repository.SingleValueRepository
import com.renretix.useraccount.v2.delivery.legal.baseurl.BaseUrlProvider
import com.renretix.useraccount.v2.delivery.login.landing.v2.Origin
import com.renretix.useraccount.v2.delivery.phoneValidation.HttpExceptionMapper
import com.renretix.useraccount.v2.delivery.utils.tracking.Tracker
import com.renretix.useraccount.v2.domain.actions.linkaccount.LinkPasswordAccount
import com.renretix.useraccount.v2.domain.model.User

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class LinkPasswordAccountViewModel(
    private val linkPassAccount: LinkPasswordAccount,
    private val baseUrlProvider: BaseUrlProvider,
    private val tracker: Tracker,
    private val errorMapper: HttpExceptionMapper,
    private val originRepository: SingleValueRepository<Origin>
) : ViewModel() {

    private val subscriptions = CompositeDisposable()
    /**
     * True from subscription until the request succeeds or fails, then false.
     */
    private val mutableIsRequestInProgress = MutableLiveData<Boolean>()
    val isRequestInProgress: LiveData<Boolean> = mutableIsRequestInProgress
    private val mutableLinkedErrorCode = MutableLiveData<String>()
    val linkedErrorCode: LiveData<String> = mutableLinkedErrorCode
    private val mutableLoggedUser = MutableLiveData<User>()
    val loggedUser: LiveData<User> = mutableLoggedUser
    private val mutableForgotPasswordUrl = MutableLiveData<String>()
    val forgotPasswordUrl: LiveData<String> = mutableForgotPasswordUrl
    /**
     * Re-read on every access; null when the repository holds no Origin.
     */
    private val origin get() = originRepository.get()?.name

    /**
     * The path is appended as-is. A base ending in "/" yields "//forgot-password". Null when no
     * base URL is configured, and then nothing opens.
     */
    private fun buildUrl(): String? =
        baseUrlProvider.find()?.plus("/forgot-password")

    /**
     * Example: when the mapper cannot map an error and returns null, the code becomes
     * "UNKNOWN_ERROR".
     */
    private fun getErrorCode(error: Throwable): String =
        errorMapper.getErrorCode(error) ?: UNKNOWN_ERROR

    private fun hideProgress() {
        mutableIsRequestInProgress.value = false
    }

    private fun onLinkFailed(error: Throwable) {
        val errorCode = getErrorCode(error)
        tracker.trackLinkAccountFailed(errorCode)
        mutableLinkedErrorCode.value = errorCode
    }

    private fun onLinkedAccount(loggedUser: User) {
        tracker.trackLoginSucceeded()
        mutableLoggedUser.value = loggedUser
    }

    private fun showProgress() {
        mutableIsRequestInProgress.value = true
    }

    override fun onCleared() {
        // Disposes any request still in flight, so no LiveData is set after the ViewModel is
        // cleared.
        subscriptions.clear()
    }

    fun onForgotPasswordClicked() {
        tracker.trackForgotPasswordClicked(origin)
        // When no base URL exists, the click is tracked but no URL is posted.
        buildUrl()?.let { mutableForgotPasswordUrl.value = it }
    }

    fun onLinkButtonClicked(userEmail: String, password: String) {
        // Each call starts its own request. doOnSubscribe fires on the calling thread at subscribe
        // time, and the results arrive on the main thread, so setting LiveData.value is allowed in
        // both places.
        linkPassAccount.invoke(userEmail, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doAfterTerminate { hideProgress() }
            .subscribeBy(
                onSuccess = { onLinkedAccount(it.user) },
                onError = { onLinkFailed(it) }
            ).also {
                // Kept here so onCleared can dispose the request.
                subscriptions.add(it)
            }
    }

    companion object {
        const val UNKNOWN_ERROR = "UNKNOWN_ERROR"
    }

}
