/*
 * Keeps the login landing state as read-only LiveData, remembers where the user came from, and
 * runs social login with RxJava. A button click saves the origin, tracks the click against the
 * stored origin and emits a navigation event. A social token starts a login on the io scheduler
 * with results delivered on the main thread. While the request runs the progress flag is set, and
 * it ends by publishing either the user or the social type that failed. Legal events are forwarded
 * from construction onward. Every subscription is released in onCleared.
 */
package com.renretix.useraccount.v2.delivery.login.landing.v2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.renretix.baseui.arch.SingleLiveData
import com.renretix.useraccount.extensions.repository.SingleValueRepository
import com.renretix.useraccount.v2.delivery.legal.proactive.LegalEvents
import com.renretix.useraccount.v2.delivery.legal.proactive.LegalsAccepted
import com.renretix.useraccount.v2.delivery.linkaccount.social.provider.SocialAccessToken
import com.renretix.useraccount.v2.delivery.linkaccount.social.provider.SocialAccessTokenError
import com.renretix.useraccount.v2.delivery.login.LoginMethod
import com.renretix.useraccount.v2.delivery.utils.tracking.Tracker
import com.renretix.useraccount.v2.domain.actions.login.SocialLogin
import com.renretix.useraccount.v2.domain.model.SocialType
import com.renretix.useraccount.v2.domain.model.User

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class LoginViewModel(
        private val socialLogin: SocialLogin,
        private val tracker: Tracker,
        legalEvents: LegalEvents,
        private val originRepository: SingleValueRepository<Origin>
) : ViewModel() {
    /**
     * Holds the legal-events stream and every social login request, so clearing it stops their
     * callbacks once the view model is cleared.
     */
    private val subscriptions = CompositeDisposable()

    // LiveData
    private val mutableLoginNavigation = SingleLiveData<LoginMethod>()
    /**
     * Each private mutable holder is paired with a public LiveData view, so only this class can
     * write values.
     */
    val loginNavigation: LiveData<LoginMethod> = mutableLoginNavigation

    private val mutableLegalsEvents = SingleLiveData<LegalsAccepted>()
    val legalsEvents: LiveData<LegalsAccepted> = mutableLegalsEvents

    private val mutableLoggedUser = MutableLiveData<User>()
    val loggedUser: LiveData<User> = mutableLoggedUser

    /**
     * Receives the social type after either a token failure or a failed login request; the error
     * details themselves are not published.
     */
    private val mutableErrorType = SingleLiveData<SocialType>()
    val errorType: LiveData<SocialType> = mutableErrorType

    /**
     * Set to true when a login request is subscribed and false after it ends, whether it succeeds
     * or fails.
     */
    private val mutableIsRequestInProgress = MutableLiveData<Boolean>()
    val isRequestInProgress: LiveData<Boolean> = mutableIsRequestInProgress

    // events
    fun loginWithOtherMethods() {
        tracker.clickOnOtherLoginMethods(getOrigin())
    }

    /**
     * Tracks the origin passed in, not the one stored in the repository.
     */
    fun omit(origin: String?) {
        tracker.clickOnOmit(origin)
    }

    /**
     * Observed on the main thread because LiveData value writes must happen there.
     */
    init {
        subscriptions.add(
                legalEvents.observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy { mutableLegalsEvents.value = it }
        )
    }

    override fun onCleared() {
        subscriptions.clear()
    }

    private fun hideProgress() {
        mutableIsRequestInProgress.value = false
    }

    /**
     * Tracking runs before the user is published.
     */
    private fun onSocialLoginSucceeded(user: User, socialType: SocialType) {
        trackSocialLoginSucceeded(user, socialType)
        updateLoggedInUser(user)
    }

    /**
     * A null name leaves the stored origin unchanged. For example, onScreenLoaded with "cart"
     * followed by onLoginButtonClicked(EMAIL, null) still tracks the click with "cart".
     */
    private fun saveOrigin(originName: String?) {
        originName?.let {
            originRepository.put(Origin(it))
        }
    }

    private fun showProgress() {
        mutableIsRequestInProgress.value = true
    }

    private fun trackLoginButtonClicked(loginMethod: LoginMethod) {
        // Any method other than the four listed is not tracked.
        when (loginMethod) {
            LoginMethod.GOOGLE -> tracker.trackGoogleLoginButtonClicked(getOrigin())
            LoginMethod.FACEBOOK -> tracker.trackFacebookLoginButtonClicked(getOrigin())
            LoginMethod.EMAIL -> tracker.trackEmailLoginButtonClicked(getOrigin())
            LoginMethod.PHONE -> tracker.trackPhoneLoginButtonClicked(getOrigin())
            else -> { }
        }
    }

    private fun trackSocialLoginSucceeded(user: User, socialType: SocialType) {
        // If isNew is true, the event is counted as a registration; otherwise it is counted as a
        // login.
        when {
            user.isNew -> {
                tracker.trackSocialRegistrationCompleted(socialType)
            }
            !user.isNew -> {
                tracker.trackSocialLoginSucceeded(socialType)
            }
        }
    }

    private fun updateError(socialType: SocialType) {
        mutableErrorType.value = socialType
    }

    private fun updateLoggedInUser(user: User) {
        mutableLoggedUser.value = user
    }

    fun onLoginBottomSheetShown(trackingVariation: String) {
        tracker.trackLoginBottomSheetShown(trackingVariation)
    }

    /**
     * The origin is saved before tracking so the tracker reads the new value, and navigation is
     * emitted last.
     */
    fun onLoginButtonClicked(loginMethod: LoginMethod, originName: String?) {
        saveOrigin(originName)
        trackLoginButtonClicked(loginMethod)
        mutableLoginNavigation.value = loginMethod
    }

    fun onScreenLoaded(cameFromCart: Boolean, origin: String?, layout: String) {
        saveOrigin(origin)
        tracker.landingLoaded(cameFromCart, origin, layout)
    }

    /**
     * doOnSubscribe turns progress on and doAfterTerminate turns it off on both success and error.
     * The token's social type labels both the tracking and the error.
     */
    fun onSocialTokenObtained(socialAccessToken: SocialAccessToken) {
        subscriptions.add(
                socialLogin.invoke(socialAccessToken.token, socialAccessToken.socialType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { showProgress() }
                        .doAfterTerminate { hideProgress() }
                        .subscribeBy(
                                onError = { updateError(socialAccessToken.socialType) },
                                onSuccess = { onSocialLoginSucceeded(it.user, socialAccessToken.socialType) }
                        )
        )
    }

    /**
     * Logs the failure message to tracking, then publishes the type in the same way as a failed
     * login.
     */
    fun onTokenObtainingFailed(error: SocialAccessTokenError) {
        tracker.trackTokenObtainingFailed(error.socialType, error.message)
        updateError(error.socialType)
    }

    /**
     * Returns null when no origin has been stored yet.
     */
    private fun getOrigin() = originRepository.get()?.name
}
