/*
 * Drives the login landing screen: when constructed, it loads the login button configuration and
 * listens for legal-acceptance events, doing both on the io scheduler and delivering results on
 * the main thread. Screen actions record tracking events, save the origin in a shared repository
 * and publish navigation requests through LiveData. A social token triggers an asynchronous login
 * that raises a progress flag and then publishes either the logged user or the failing social
 * type. Every Rx subscription goes into one CompositeDisposable, which is cleared in onCleared.
 */
package com.renretix.useraccount.v2.delivery.login.landing.v3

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
import com.renretix.useraccount.v2.delivery.login.landing.v2.Origin
import com.renretix.useraccount.v2.delivery.utils.tracking.Tracker
import com.renretix.useraccount.v2.domain.actions.configurable.GetLoginButtonsConfiguration
import com.renretix.useraccount.v2.domain.actions.login.SocialLogin
import com.renretix.useraccount.v2.domain.model.SocialType
import com.renretix.useraccount.v2.domain.model.User
import com.renretix.useraccount.v2.domain.model.configurable.ButtonsConfiguration
import com.renretix.useraccount.v2.domain.model.configurable.LoginButton
import com.renretix.useraccount.v2.infrastructure.services.BlackListedMethods
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * legalEvents is not kept as a field; it is only read once in init to start the subscription.
 */
internal class LoginViewModel(
    private val socialLogin: SocialLogin,
    private val tracker: Tracker,
    legalEvents: LegalEvents,
    private val getLoginButtonsConfiguration: GetLoginButtonsConfiguration,
    private val originRepository: SingleValueRepository<Origin>,
    private val blackListedMethods: BlackListedMethods,
) : ViewModel() {

    private val mutableLoginNavigation = SingleLiveData<LoginMethod>()
    val loginNavigation: LiveData<LoginMethod> = mutableLoginNavigation

    private val mutableLegalsEvents = SingleLiveData<LegalsAccepted>()
    val legalsEvents: LiveData<LegalsAccepted> = mutableLegalsEvents

    /**
     * The MutableLiveData fields keep their last value, so an observer that attaches later still
     * gets the current user, progress state and button lists.
     */
    private val mutableLoggedUser = MutableLiveData<User>()
    val loggedUser: LiveData<User> = mutableLoggedUser

    private val mutableErrorType = SingleLiveData<SocialType>()
    val errorType: LiveData<SocialType> = mutableErrorType

    private val mutableIsRequestInProgress = MutableLiveData<Boolean>()
    val isRequestInProgress: LiveData<Boolean> = mutableIsRequestInProgress

    private val mutableLoginButtons = MutableLiveData<List<LoginButton>>()
    val loginButtons: LiveData<List<LoginButton>> = mutableLoginButtons

    private val mutableOtherLoginButtons = MutableLiveData<List<LoginButton>>()
    val otherLoginButtons: LiveData<List<LoginButton>> = mutableOtherLoginButtons

    private val mutableIsOtherLoginButtonAvailable = MutableLiveData<Boolean>()
    val isOtherLoginButtonAvailable: LiveData<Boolean> = mutableIsOtherLoginButtonAvailable

    private val mutableIsConfigurationError = SingleLiveData<Boolean>()
    val isConfigurationError: LiveData<Boolean> = mutableIsConfigurationError

    /**
     * Holds the button-configuration, legal-events and social-login subscriptions so that
     * onCleared can drop them all at once.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Both requests start as soon as the ViewModel is built, so the screen does not have to ask
     * for buttons or legal events itself.
     */
    init {
        subscribeToGetLoginButtons()
        subscribeToLegalEvents(legalEvents)
    }

    fun onLoginBottomSheetShown(trackingVariation: String) {
        tracker.trackLoginBottomSheetShown(trackingVariation)
    }

    fun onOriginChanged(originName: String?) {
        saveOrigin(originName)
    }

    /**
     * Publishes to the same errorType stream as a failed login in updateError, so observers get
     * only the social type and cannot tell which of the two failures happened.
     */
    fun onTokenObtainingFailed(error: SocialAccessTokenError) {
        with(error) {
            tracker.trackTokenObtainingFailed(socialType, message)
            mutableErrorType.value = socialType
        }
    }

    /**
     * Logs the user in with the token obtained from the social provider.
     *
     * @param socialAccessToken the obtained token; failures obtaining it go through [onTokenObtainingFailed].
     */
    fun onSocialTokenObtained(socialAccessToken: SocialAccessToken) {
        // Progress is set to true on subscribe and back to false after termination, on both
        // success and error; doAfterTerminate runs after the subscribeBy callbacks, so loggedUser
        // or errorType is set before progress turns false.
        socialLogin(socialAccessToken.token, socialAccessToken.socialType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doAfterTerminate { hideProgress() }
            .subscribeBy(
                onSuccess = { loggedUser ->
                    onSocialLoginSucceeded(loggedUser.user, socialAccessToken.socialType)
                },
                onError = {
                    updateError(socialAccessToken)
                },
            ).also { subscriptions.add(it) }
    }

    /**
     * The origin is saved before tracking because trackLoginButtonClicked reads it back through
     * getOrigin; with a null origin the previously stored value is tracked.
     */
    fun onLoginButtonClicked(loginMethod: LoginMethod, origin: String?) {
        saveOrigin(origin)
        trackLoginButtonClicked(loginMethod)
        mutableLoginNavigation.value = loginMethod
    }

    fun loginWithOtherMethods() {
        // Unlike omit, which tracks the origin it is given, this reads the origin last saved in
        // the repository.
        tracker.clickOnOtherLoginMethods(getOrigin())
    }

    fun omit(origin: String?) {
        tracker.clickOnOmit(origin)
    }

    fun onScreenLoaded(cameFromCart: Boolean, origin: String?, layout: String) {
        tracker.landingLoaded(cameFromCart, origin, layout)
    }

    override fun onCleared() {
        subscriptions.clear()
    }

    private fun subscribeToLegalEvents(legalEvents: LegalEvents) {
        legalEvents.observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    mutableLegalsEvents.value = it
                },
            ).also {
                subscriptions.add(it)
            }
    }

    /**
     * A single result either fills the three button fields or raises the configuration error flag;
     * nothing retries on failure.
     */
    private fun subscribeToGetLoginButtons() {
        getLoginButtonsConfiguration()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { onLoginButtonsRetrieved(it) },
                onError = { onLoginButtonsFailed() },
            ).also { subscriptions.add(it) }
    }

    /**
     * Both lists are filtered against the blacklist, but the availability flag comes straight from
     * the configuration and does not depend on what remains after filtering.
     */
    private fun onLoginButtonsRetrieved(configuration: ButtonsConfiguration) {
        mutableLoginButtons.value = configuration.featuredButtons.filterBlackListedButtons()
        mutableOtherLoginButtons.value = configuration.othersButtons.filterBlackListedButtons()
        mutableIsOtherLoginButtonAvailable.value = configuration.areOtherButtonsAvailable()
    }

    /**
     * Only delegates to removeBlackListedButtons.
     */
    private fun List<LoginButton>.filterBlackListedButtons() =
        this.removeBlackListedButtons()

    private fun onLoginButtonsFailed() {
        mutableIsConfigurationError.value = true
    }

    private fun onSocialLoginSucceeded(user: User, socialType: SocialType) {
        trackSocialLoginSucceeded(user, socialType)
        updateLoggedInUser(user)
    }

    /**
     * isNew false tracks a login and isNew true tracks a completed registration, so the empty else
     * branch is never reached.
     */
    private fun trackSocialLoginSucceeded(user: User, socialType: SocialType) {
        with(user) {
            when {
                !isNew -> tracker.trackSocialLoginSucceeded(socialType)
                isNew -> tracker.trackSocialRegistrationCompleted(socialType)
                else -> {}
            }
        }
    }

    private fun updateLoggedInUser(user: User) {
        mutableLoggedUser.value = user
    }

    private fun updateError(socialAccessToken: SocialAccessToken) {
        mutableErrorType.value = socialAccessToken.socialType
    }

    private fun showProgress() {
        mutableIsRequestInProgress.value = true
    }

    private fun hideProgress() {
        mutableIsRequestInProgress.value = false
    }

    /**
     * blackListedMethods.loginButtons() is called once per button inside the lambda; for example,
     * three buttons mean three calls.
     */
    private fun List<LoginButton>.removeBlackListedButtons(): List<LoginButton> =
        this.filter { button -> button.type !in blackListedMethods.loginButtons() }

    /**
     * A null origin writes nothing, so the repository keeps whatever origin it already held.
     */
    private fun saveOrigin(origin: String?) {
        origin?.run {
            originRepository.put(Origin(this))
        }
    }

    /**
     * Returns null when no origin has been stored yet.
     */
    private fun getOrigin(): String? =
        originRepository.get()?.name

    /**
     * Any LoginMethod other than these four is not tracked, but onLoginButtonClicked still
     * publishes navigation for it.
     */
    private fun trackLoginButtonClicked(loginMethod: LoginMethod) {
        when (loginMethod) {
            LoginMethod.GOOGLE -> tracker.trackGoogleLoginButtonClicked(getOrigin())
            LoginMethod.FACEBOOK -> tracker.trackFacebookLoginButtonClicked(getOrigin())
            LoginMethod.EMAIL -> tracker.trackEmailLoginButtonClicked(getOrigin())
            LoginMethod.PHONE -> tracker.trackPhoneLoginButtonClicked(getOrigin())
            else -> {}
        }
    }
}
