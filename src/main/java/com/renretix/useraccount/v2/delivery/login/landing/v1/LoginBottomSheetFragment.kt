/*
 * Shows a login bottom sheet with Facebook, Google and email buttons, passes each tap to the view
 * model, and reacts to what the view model publishes. onViewCreated wires the buttons first, then
 * subscribes to navigation, error, progress and logged-user streams. A navigation event opens
 * either a social provider's login screen or an email login activity started for a result. Every
 * activity result is handed to all social providers, which report tokens or failures back to the
 * view model. A logged-in user, or an OK result from the email screen, ends the flow with
 * RESULT_OK.
 */
package com.renretix.useraccount.v2.delivery.login.landing.v1

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renretix.di.ext.getKoin
import com.renretix.useraccount.R
import com.renretix.useraccount.extensions.onChange
import com.renretix.useraccount.v2.delivery.IrlActivity
import com.renretix.useraccount.v2.delivery.SocialErrorMessageProvider
import com.renretix.useraccount.v2.delivery.greeting.GreetingPublisher
import com.renretix.useraccount.v2.delivery.linkaccount.social.provider.ActivityResultData
import com.renretix.useraccount.v2.delivery.linkaccount.social.provider.SocialLoginProviders
import com.renretix.useraccount.v2.delivery.login.LoginMethod
import com.renretix.useraccount.v2.delivery.login.LoginMethod.EMAIL
import com.renretix.useraccount.v2.delivery.login.LoginMethod.FACEBOOK
import com.renretix.useraccount.v2.delivery.login.LoginMethod.GOOGLE
import com.renretix.useraccount.v2.delivery.progress.ProgressIndicator
import com.renretix.useraccount.v2.delivery.snackbar.FeedbackBar
import com.renretix.useraccount.v2.domain.model.SocialType
import com.renretix.useraccount.v2.domain.model.User
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.renretix.useraccount.v2.delivery.login.landing.v2.LoginViewModel

class LoginBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * No synchronization is used, so these lazy values must only be read on the main thread, as
     * the fragment callbacks here are.
     */
    private val viewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<LoginViewModel>() }

    private val socialLoginProviders: SocialLoginProviders by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<SocialLoginProviders>() }
    private val greetingPublisher: GreetingPublisher by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<GreetingPublisher>() }
    private val feedbackBar: FeedbackBar by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<FeedbackBar>() }

    private val errorMessageProvider = SocialErrorMessageProvider()

    /**
     * Read from the arguments on each access, so the values survive fragment recreation;
     * isFromCart falls back to false when the arguments or the key are absent.
     */
    private val origin: String?
        get() = arguments?.getString(ORIGIN)

    private val isFromCart: Boolean
        get() = arguments?.getBoolean(IS_FROM_CART) ?: false

    companion object {

        private const val ORIGIN = "origin"
        private const val IS_FROM_CART = "is_from_cart"
        private const val BOTTOM_SHEET = "bottom_sheet"

        /**
         * Public so the email login result can be matched; onActivityResult compares it against
         * incoming request codes.
         */
        const val LOGIN_WITH_EMAIL_REQUEST_CODE = 56443

        /**
         * The caller's values go into the arguments bundle rather than fields, which is what
         * origin and isFromCart read back.
         */
        fun newInstance(origin: String?, isFromCart: Boolean = false): BottomSheetDialogFragment =
            LoginBottomSheetFragment().also {
                it.arguments = Bundle().apply {
                    putString(ORIGIN, origin)
                    putBoolean(IS_FROM_CART, isFromCart)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.login_bottom_sheet_fragment, container, false)
    }

    /**
     * Button setup and the observers call requireView(), so they must run here and not in
     * onCreateView; the first of them also creates the view model lazily.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupButtonsClickListener()
        observeNavigation()
        observeError()
        observeInProgressRequest()
        observeLoggedUser()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * If the fragment is detached, activity is null and both calls are skipped, so the flow does
     * not end.
     */
    private fun finishFlow() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * A cancelled email login or any other request code leaves the sheet open.
     */
    private fun handleLoginWitEmailResult(requestCode: Int, resultCode: Int) {
        if (requestCode == LOGIN_WITH_EMAIL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finishFlow()
        }
    }

    /**
     * EMAIL and any other method map to null.
     */
    private fun mapToSocialType(loginMethod: LoginMethod): SocialType? = when (loginMethod) {
        GOOGLE -> SocialType.GOOGLE
        FACEBOOK -> SocialType.FACEBOOK
        else -> null
    }

    private fun observeError() {
        onChange(viewModel.errorType) { error ->
            showError(error)
        }
    }

    private fun observeInProgressRequest() {
        // Visibility is tied to viewLifecycleOwner, so it follows the view's lifetime rather than
        // the fragment's.
        val progressIndicator: ProgressIndicator = requireView().findViewById(R.id.progressIndicator)
        progressIndicator.toggleVisibilityByObservable(viewModel.isRequestInProgress, viewLifecycleOwner)
    }

    private fun observeLoggedUser() {
        onChange(viewModel.loggedUser) { user ->
            publishGreetingEvent(user)

            finishFlow()
        }
    }

    private fun observeNavigation() {
        onChange(viewModel.loginNavigation) { loginMethod ->
            when (loginMethod) {
                // Both branches map to a non-null type; openSocialLogin still accepts null.
                GOOGLE, FACEBOOK -> openSocialLogin(mapToSocialType(loginMethod))
                EMAIL -> openLoginWithEmail()
                else -> Unit
            }
        }
    }

    private fun openLoginWithEmail() {
        context?.let { safeContext ->
            val intent = IrlActivity.getIntent(safeContext, IrlActivity.IrlScreen.LOGIN_WITH_EMAIL, origin, isFromCart)
            // Started from the fragment, so the result arrives in this fragment's
            // onActivityResult.
            startActivityForResult(intent, LOGIN_WITH_EMAIL_REQUEST_CODE)
        }
    }

    private fun openSocialLogin(socialType: SocialType?) {
        // If no provider is registered for the type, nothing launches and no error is shown.
        val loginProvider = socialType?.let { safeSocialType ->
            socialLoginProviders.findBy(safeSocialType)
        }

        loginProvider?.launchLoginScreen(this)
    }

    /**
     * Each provider's handleResult decides whether the result is its own; success reaches
     * onSocialTokenObtained and failure reaches onTokenObtainingFailed.
     */
    private fun postResultToAllProviders(activityResultData: ActivityResultData) {
        socialLoginProviders.findAll().forEach { loginProvider ->
            loginProvider.handleResult(activityResultData, viewModel::onSocialTokenObtained, viewModel::onTokenObtainingFailed)
        }
    }

    private fun publishGreetingEvent(user: User) {
        greetingPublisher.publish(user, context)
    }

    private fun setupButtonsClickListener() {
        requireView().findViewById<Button>(R.id.facebookLoginBtn).setOnClickListener {
            viewModel.onLoginButtonClicked(FACEBOOK, BOTTOM_SHEET)
        }

        requireView().findViewById<Button>(R.id.googleLoginBtn).setOnClickListener {
            viewModel.onLoginButtonClicked(GOOGLE, BOTTOM_SHEET)
        }

        requireView().findViewById<Button>(R.id.emailLoginBtn).setOnClickListener {
            viewModel.onLoginButtonClicked(EMAIL, BOTTOM_SHEET)
        }
    }

    /**
     * The error stream carries a SocialType, so the message is chosen by provider; it needs the
     * container view, so it only works while the view exists.
     */
    private fun showError(socialType: SocialType) {
        val message = errorMessageProvider.findLoginErrorMessage(socialType, requireContext())
        val container: CoordinatorLayout = requireView().findViewById(R.id.loginBottomSheetContainer)

        feedbackBar.showError(container, message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes through both steps, so even the email request code is offered to the
        // social providers before the email check runs.
        postResultToAllProviders(ActivityResultData(requestCode, resultCode, data))
        handleLoginWitEmailResult(requestCode, resultCode)
    }
}
