/*
 * Runs the email login use case on a background thread and reports the outcome through four
 * LiveData streams that the fragment observes: progress flag, error code, logged user and
 * forgot-password URL. Each stream is backed by a private MutableLiveData and exposed read-only.
 * Login subscriptions go into a CompositeDisposable that onCleared empties. Forgot-password clicks
 * are tracked with the stored origin before the URL is built from the configured base.
 */
package com.renretix.useraccount.v2.delivery.login.mail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.renretix.useraccount.extensions.repository.SingleValueRepository
import com.renretix.useraccount.v2.delivery.legal.baseurl.BaseUrlProvider
import com.renretix.useraccount.v2.delivery.login.landing.v2.Origin
import com.renretix.useraccount.v2.delivery.phoneValidation.HttpExceptionMapper
import com.renretix.useraccount.v2.delivery.utils.tracking.Tracker
import com.renretix.useraccount.v2.domain.actions.login.LoginWithEmail
import com.renretix.useraccount.v2.domain.model.User

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class LoginWithEmailViewModel(
    private val loginWithEmail: LoginWithEmail,
    private val baseUrlProvider: BaseUrlProvider,
    private val errorMapper: HttpExceptionMapper,
    private val tracker: Tracker,
    private val originRepository: SingleValueRepository<Origin>,
) : ViewModel() {

    /*------------------------------------------------------------------------------------------------*/

    private val subscriptions = CompositeDisposable()
    private val mutableIsRequestInProgress = MutableLiveData<Boolean>()
    val isRequestInProgress: LiveData<Boolean> = mutableIsRequestInProgress

    private val mutableLoginErrorCode = MutableLiveData<String>()
    val loginErrorCode: LiveData<String> = mutableLoginErrorCode

    private val mutableLoggedUser = MutableLiveData<User>()
    val loggedUser: LiveData<User> = mutableLoggedUser

    private val mutableForgotPasswordUrl = MutableLiveData<String>()
    val forgotPasswordUrl: LiveData<String> = mutableForgotPasswordUrl

    /*------------------------------------------------------------------------------------------------*/

    fun onLoginButtonClicked(userEmail: String, password: String) {
        // The work runs on the io scheduler and results come back on the main thread, where
        // LiveData values can be set. Progress is set true when the call subscribes. After
        // onSuccess or onError has run, progress is set false, so the user or error code is
        // published before the spinner goes away. A second click while a request is running would
        // start another request, but the fragment disables the button during requests.
        loginWithEmail(userEmail, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doAfterTerminate { hideProgress() }
            .subscribeBy(
                onError = ::onLoginFailed,
                onSuccess = { onLoginSucceeded(it.user) }
            ).addTo(subscriptions)
    }

    override fun onCleared() {
        // Clearing disposes any pending login, so its callbacks never run, including hideProgress.
        subscriptions.clear()
    }

    fun onForgotPasswordClicked() {
        tracker.trackForgotPasswordClicked(getOrigin())
        // A value is published only when a URL can be built. Each click sets it again, even when
        // the URL is unchanged.
        generateUrl()?.let { mutableForgotPasswordUrl.value = it }
    }

    /*------------------------------------------------------------------------------------------------*/

    private fun showProgress() {
        mutableIsRequestInProgress.value = true
    }

    private fun hideProgress() {
        mutableIsRequestInProgress.value = false
    }

    private fun onLoginFailed(error: Throwable) {
        // If the mapper cannot find a code, the result falls back to UNKNOWN_ERROR.
        mutableLoginErrorCode.value = getErrorCode(error)
    }

    private fun onLoginSucceeded(loggedUser: User) {
        // The success is tracked before observers receive the user.
        tracker.trackLoginSucceeded()
        mutableLoggedUser.value = loggedUser
    }

    private fun getErrorCode(error: Throwable): String {
        return errorMapper.getErrorCode(error) ?: UNKNOWN_ERROR
    }

    /**
     * This is null when the repository holds no origin, and tracking then receives null.
     */
    private fun getOrigin(): String? = originRepository.get()?.name

    /**
     * A base URL "B" gives "B/forgot-password". A trailing slash in the base would produce a
     * double slash. Null when no base URL is configured, and then nothing opens.
     */
    private fun generateUrl(): String? {
        return baseUrlProvider.find()?.plus(FORGOT_PASSWORD_PATH)
    }

    companion object {
        /**
         * The path starts with a slash, so the base URL must not end with one.
         */
        private const val FORGOT_PASSWORD_PATH = "/forgot-password"
        /**
         * The fragment has no case for this code, so it shows the generic error message.
         */
        const val UNKNOWN_ERROR = "UNKNOWN_ERROR"
    }
}
