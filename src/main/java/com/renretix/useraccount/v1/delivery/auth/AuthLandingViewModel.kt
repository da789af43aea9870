/*
 * Drives an authentication landing screen. It turns button taps and Facebook or Google sign-in
 * results into social login requests, tracking calls and integer navigation events, which it posts
 * to the inherited navigation holder; the screen reacts to them using the companion constants. A
 * successful login runs doSocialLogin, then onSocialLoginSuccess, then getUserLocations, and ends
 * with a finish event. The screen must call setupFacebookLogin and setupGoogleLogin before sign-in
 * results arrive, and onViewStarted checks the country and refreshes feature flags. Country
 * selections are observed from construction until onCleared disposes that subscription.
 */
package com.renretix.useraccount.v1.delivery.auth

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.commons.properties.UserProperties
import com.renretix.countryselection.delivery.CountrySelectionEvents
import com.renretix.countryselection.domain.model.SelectableCountry
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.errors.ConnectionError
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.shopping.CurrentState
import com.renretix.useraccount.v1.delivery.UABaseViewModel
import com.renretix.useraccount.v1.delivery.utils.FeatureFlags
import com.renretix.useraccount.v1.delivery.utils.tracking.AuthLandingGTMHandler
import com.renretix.useraccount.v1.domain.actions.GetUserAddresses
import com.renretix.useraccount.v1.domain.actions.LoginWithSocialProvider
import com.renretix.useraccount.v1.domain.model.FacebookData
import com.renretix.useraccount.v1.domain.model.SocialCredentials
import com.renretix.useraccount.v1.domain.model.SocialProvider
import com.renretix.useraccount.v1.domain.model.User
import com.renretix.useraccount.v1.infrastructure.model.WelcomeEvent
import com.renretix.useraccount.v1.infrastructure.services.SetupGoogleLogin
import com.renretix.useraccount.v2.domain.service.CountryProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.koin.core.inject
import retrofit2.HttpException

class AuthLandingViewModel : UABaseViewModel(), PeyaKoinComponent {

    private val currentState: CurrentState by inject()
    private val appProperties: AppProperties by inject()
    private val userProperties: UserProperties by inject()
    private val fwfExecutor: FwfExecutor by inject()
    private val tracking: AuthLandingGTMHandler by inject()
    /**
     * Public so code outside this class can hand results to it; setupFacebookLogin registers the
     * login callback on it, so results reach doFacebookLogin only after that call.
     */
    val fbCallbackManager: CallbackManager by inject()
    private val fbLoginManager: LoginManager by inject()
    private val getUserAddresses: GetUserAddresses by inject()
    private val loginWithSocialProvider: LoginWithSocialProvider by inject()
    private val doGoogleLoginSetup: SetupGoogleLogin by inject()
    private val countryProvider: CountryProvider by inject()
    private val countrySelectionEvents: CountrySelectionEvents by inject()
    private val userCountryUpdater: UserCountryUpdater by inject()

    /**
     * Stays null until setupGoogleLogin runs; onGoogleClicked uses a safe call, so a tap before
     * setup skips the sign-out but still emits the Google login event.
     */
    var googleSignInClient: GoogleSignInClient? = null
    /**
     * Holds only the country selection subscription, kept apart from taskScheduler, and is
     * disposed in onCleared.
     */
    private val subscriptions: CompositeDisposable = CompositeDisposable()
    private val locationDataRepository: LocationDataRepository by inject()

    init {
        observeCountrySelectionEvents()
    }

    /**
     * Declared nullable, yet the getter returns the injected manager.
     */
    val facebookLoginManager: LoginManager?
        get() = fbLoginManager

    /**
     * Builds a one-element list from FACEBOOK_PERMISSIONS on each read.
     */
    val facebookLoginPermissions: List<String>
        get() = listOf(FACEBOOK_PERMISSIONS)

    val platform: AppPlatform
        get() = appProperties.appPlatform

    /**
     * Emits the country selection event only when no country is set; otherwise nothing is posted.
     */
    private fun checkUserCountry() {
        if (countryProvider.hasNoCountry()) {
            navigation.value = NavigationEvent(NAVIGATION_OPEN_COUNTRY_SELECTION)
        }
    }

    /**
     * The token is captured in the error lambda so a missing-email failure can pass it to
     * registration; the lambda ignores the Boolean argument.
     */
    private fun doFacebookLogin(loginResult: LoginResult) {
        loginResult.accessToken.let {
            val token = it.token
            doSocialLogin(token, SocialProvider.FACEBOOK) { e: Throwable, connectionError: ConnectionError, _ ->
                onFacebookLoginError(e, connectionError, token)
            }
        }
    }

    /**
     * A null or empty token returns at once with no loader, state change or event, for example a
     * Google account whose idToken is null.
     */
    private fun doSocialLogin(token: String?, socialProvider: SocialProvider, onError: ((Throwable, ConnectionError, Boolean) -> Unit)?) {
        if (token.isNullOrEmpty()) return

        val credentials = SocialCredentials(token = token)

        // The loader and busy state set on subscribe are undone in doFinally, which runs after
        // success, error or disposal. The empty error consumer only keeps the subscription from
        // treating the error as unhandled.
        taskScheduler.apply {
            reset()
            add(
                loginWithSocialProvider(credentials, socialProvider, onError)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        showLoader()
                        state.postValue(UABaseViewModel.State(true))
                    }
                    .doFinally {
                        hideLoader()
                        state.postValue(UABaseViewModel.State(false))
                    }
                    .doOnError { error ->
                        onError?.invoke(error, ConnectionError.default, true)
                    }
                    .subscribe({ user: User ->
                        onSocialLoginSuccess(user, socialProvider)
                    }, {
                        // The error is already reported through doOnError.
                    })
            )
        }
    }

    /**
     * Success saves the addresses only when the list is non-null and non-empty, copying them into
     * an ArrayList, and sends NAVIGATION_FINISH either way, so a user with no addresses still
     * finishes. A failed request sends the generic error event instead. Unlike doSocialLogin, this
     * toggles only the state and not the loader.
     */
    private fun getUserLocations() {
        taskScheduler.add(
            getUserAddresses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    state.postValue(UABaseViewModel.State(true))
                }
                .doFinally {
                    state.postValue(UABaseViewModel.State(false))
                }
                .subscribe({ addresses ->
                    addresses?.let {
                        if (it.isNotEmpty()) {
                            locationDataRepository.setMyLocations(ArrayList(it))
                        }
                    }
                    navigation.value = NavigationEvent(NAVIGATION_FINISH)
                }, {
                    navigation.value = NavigationEvent(NAVIGATION_GENERIC_ERROR)
                })
        )
    }

    /**
     * Called from init, so selections are handled for the whole life of the view model; each
     * emitted country's legacyCountry goes to userCountryUpdater.
     */
    private fun observeCountrySelectionEvents() {
        countrySelectionEvents.observable
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { selectableCountry ->
                    onCountrySelected(selectableCountry)
                }
            ).let { subscriptions.add(it) }
    }

    /**
     * Disposing here stops the country subscription before the base class clears its own state.
     */
    override fun onCleared() {
        subscriptions.dispose()
        super.onCleared()
    }

    private fun onCountrySelected(selectableCountry: SelectableCountry) {
        userCountryUpdater.update(selectableCountry.legacyCountry)
    }

    private fun onFacebookLoginError(
        e: Throwable,
        connectionError: ConnectionError,
        accessToken: String
    ) {
        // For HTTP failures the error category decides the outcome. "USR_FACEBOOK_NO_MAIL" opens
        // Facebook registration with two empty strings and the token. Any other category, or any
        // non-HTTP error, is tracked and shows the Facebook error event.
        if (e is HttpException) {
            when (connectionError.errorCategory) {
                "USR_FACEBOOK_NO_MAIL" -> {
                    navigation.value = NavigationEvent(
                        NAVIGATION_FACEBOOK_REGISTER,
                        FacebookData(
                            String.empty(),
                            String.empty(),
                            accessToken
                        )
                    )
                }
                else -> {
                    tracking.facebookLoginFailed(connectionError.messages?.get(0).toString())
                    showFacebookErrorMessage()
                }
            }
        } else {
            tracking.facebookLoginFailed(e.message)
            showFacebookErrorMessage()
        }
    }

    /**
     * Google has no special category. Every failure is tracked, using the first server message for
     * HTTP errors or the exception message otherwise, and then shows the Google error event.
     */
    private fun onGoogleLoginError(e: Throwable, connectionError: ConnectionError) {
        if (e is HttpException) {
            tracking.googleLoginFailed(connectionError.messages?.get(0).toString())
        } else {
            tracking.googleLoginFailed(e.message)
        }
        showGoogleErrorMessage()
    }

    /**
     * New users are tracked as a registration under the provider's enum name. Returning users get
     * a per-provider login event, and other providers get none. In every case the addresses are
     * loaded next.
     */
    private fun onSocialLoginSuccess(user: User, socialProvider: SocialProvider) {
        if (user.isNew) {
            tracking.registrationComplete(session.userId, socialProvider.name)
        } else {
            when (socialProvider) {
                SocialProvider.FACEBOOK -> {
                    tracking.facebookLoginSuccess(session.userId)
                }
                SocialProvider.GOOGLE -> {
                    tracking.googleLoginSuccess(session.userId)
                }
                else -> Unit
            }
        }
        getUserLocations()
    }

    private fun showFacebookErrorMessage() {
        navigation.value = NavigationEvent(NAVIGATION_FACEBOOK_ERROR)
    }

    /**
     * Sends two tracking calls: one with the given values and one with a fixed screen name and
     * section.
     */
    fun trackScreenLoaded(cameFromCart: Boolean, origin: String?) {
        tracking.landingLoaded(cameFromCart, origin)
        tracking.screenOpened("LoginPreview", "user_account")
    }

    private fun showGoogleErrorMessage() {
        navigation.value = NavigationEvent(NAVIGATION_GOOGLE_ERROR)
    }

    /**
     * A sticky post keeps the last WelcomeEvent in EventBus, so a subscriber that registers later
     * still receives it.
     */
    fun broadcastWelcomeMessage(greeting: String) {
        EventBus.getDefault().postSticky(WelcomeEvent(greeting))
    }

    /**
     * getResult throws ApiException when sign-in failed. The status GOOGLE_BACK_PRESS is dropped
     * without tracking or an error event; any other status is tracked and shows the Google error.
     */
    fun doGoogleLogin (task: Task<GoogleSignInAccount>) {
        try {
            val account = task.getResult(ApiException::class.java)!!
            doSocialLogin(account.idToken, SocialProvider.GOOGLE) { e: Throwable, connectionError: ConnectionError, _ ->
                onGoogleLoginError(e, connectionError)
            }
        } catch (e: ApiException) {
            if (e.statusCode != GOOGLE_BACK_PRESS) {
                tracking.googleLoginFailed(e.message)
                showGoogleErrorMessage()
            }
        }
    }
    fun goRegister() {

        // Maps the flag to a tracking label, true to "email_validation" and false to "control";
        // the same flag is also the payload of the register event.
        val emailState = if (currentState.fwfEmailValidation) "email_validation" else "control"

        tracking.registrationStarted("link_login", emailState)
        navigation.value = NavigationEvent(NAVIGATION_REGISTER, currentState.fwfEmailValidation)
    }

    /**
     * Does nothing without a user hash. Otherwise userProperties.isNew chooses between the
     * welcome-new and welcome-back events, each carrying the session user name.
     */
    fun handleAuthentication() {
        if (!session.hasUserHash()) {
            return
        }

        if (userProperties.isNew) {
            navigation.value = NavigationEvent(NAVIGATION_SHOW_WELCOME_NEW_USER, session.userName)
        } else {
            navigation.value = NavigationEvent(NAVIGATION_SHOW_WELCOME_BACK, session.userName)
        }
    }

    /**
     * True only when the stored result is neither null nor empty.
     */
    fun hasEmailValidationResult(): Boolean {
        return !currentState.emailValidationResult.isNullOrEmpty()
    }

    fun onEmailClicked() {
        trackEmailLoginStarted()
        // The email login event carries an empty string as its payload.
        navigation.value = NavigationEvent(NAVIGATION_EMAIL_LOGIN, String.empty())
    }

    fun onFacebookClicked() {
        tracking.facebookClicked("startpage")
        navigation.value = NavigationEvent(NAVIGATION_FACEBOOK_LOGIN)
    }

    fun onGoogleClicked() {
        tracking.googleClicked("startpage")
        // Signs out of any earlier Google account before the login event, so the next sign-in does
        // not silently reuse it.
        googleSignInClient?.signOut()
        navigation.value = NavigationEvent(NAVIGATION_GOOGLE_LOGIN)
    }

    /**
     * Flag responses arrive through callbacks that write into currentState. goRegister reads
     * fwfEmailValidation, so a tap before the response arrives uses whatever value currentState
     * already holds.
     */
    fun onViewStarted() {
        checkUserCountry()

        fwfExecutor.getFeatures {
            it.get(FeatureFlags.EMAIL_VALIDATION.value, false, true, onResponse = {
                currentState.fwfEmailValidation = isEnabled
            })

            it.get(FeatureFlags.REMOVE_REGISTER.value, false, true, onResponse = {
                currentState.fwfRemoveRegister = isEnabled
            })
        }
    }

    /**
     * A cancel does nothing and a null result is ignored. An SDK error shows the Facebook error
     * event without tracking, unlike server failures, which are tracked.
     */
    fun setupFacebookLogin() {
        fbLoginManager.registerCallback(
            fbCallbackManager,
            object : FacebookCallback<LoginResult?> {
                override fun onSuccess(loginResult: LoginResult?) {
                    loginResult?.let {
                        doFacebookLogin(it)
                    }
                }

                override fun onCancel() {
                    // No action needed.
                }

                override fun onError(exception: FacebookException) {
                    showFacebookErrorMessage()
                }
            })
    }

    /**
     * Must run before onGoogleClicked for that method's sign-out to take effect.
     */
    fun setupGoogleLogin() {
        googleSignInClient = doGoogleLoginSetup()
    }

    fun trackEmailLoginStarted() {
        tracking.loginStarted("startpage")
    }

    /**
     * The screen matches navigation event codes against these values, and each value is distinct.
     * GOOGLE_BACK_PRESS is compared with the ApiException status in doGoogleLogin.
     */
    companion object {
        const val NAVIGATION_EMAIL_LOGIN = 1
        const val NAVIGATION_FACEBOOK_LOGIN = 2
        const val NAVIGATION_FACEBOOK_REGISTER = 3
        const val NAVIGATION_FACEBOOK_ERROR = 4
        const val NAVIGATION_GOOGLE_LOGIN = 5
        const val NAVIGATION_GOOGLE_ERROR = 6
        const val NAVIGATION_REGISTER = 7
        const val NAVIGATION_GENERIC_ERROR = 8
        const val NAVIGATION_FINISH = 9
        const val NAVIGATION_SHOW_WELCOME_NEW_USER = 10
        const val NAVIGATION_SHOW_WELCOME_BACK = 11
        const val NAVIGATION_OPEN_COUNTRY_SELECTION = 12

        private const val FACEBOOK_PERMISSIONS = "email"
        private const val GOOGLE_BACK_PRESS = 12501
    }
}
