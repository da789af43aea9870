/*
 * Embeds PhoneLoginFragment in its own container and reacts to the LoginViewModel's LiveData. A
 * legals acceptance starts the chosen login method, a logged user is greeted and closes the
 * activity with RESULT_OK, and an error type shows a social error bar. Social sign-in and the
 * e-mail activity report back through onActivityResult. It hands every result to all social
 * providers and closes the flow when the e-mail login succeeded.
 */
package com.renretix.useraccount.v2.delivery.landing.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.renretix.di.ext.getKoin
import com.renretix.useraccount.R
import com.renretix.useraccount.extensions.onChange
import com.renretix.useraccount.v2.delivery.IrlActivity
import com.renretix.useraccount.v2.delivery.SocialErrorMessageProvider
import com.renretix.useraccount.v2.delivery.greeting.GreetingPublisher
import com.renretix.useraccount.v2.delivery.linkaccount.social.provider.ActivityResultData
import com.renretix.useraccount.v2.delivery.linkaccount.social.provider.SocialLoginProviders
import com.renretix.useraccount.v2.delivery.login.LoginMethod
import com.renretix.useraccount.v2.delivery.login.landing.v2.LoginBottomSheetFragmentV2
import com.renretix.useraccount.v2.delivery.login.landing.v2.LoginViewModel
import com.renretix.useraccount.v2.delivery.login.phone.PhoneLoginFragment
import com.renretix.useraccount.v2.delivery.progress.ProgressIndicator
import com.renretix.useraccount.v2.delivery.snackbar.FeedbackBar
import com.renretix.useraccount.v2.domain.model.SocialType
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The IRL landing: the phone login on top, and the other ways to log in (social, e-mail) in a
 * bottom sheet. A way picked in the sheet starts once the user accepts the legals.
 */
class IRLLandingFragmentV2 : Fragment(R.layout.fragment_irl_landing_v2) {

    private val loginViewModel: LoginViewModel by viewModel()
    /**
     * Resolved from Koin on first use. LazyThreadSafetyMode.NONE does no locking, and these are
     * read only from lifecycle callbacks and listeners.
     */
    private val socialLoginProviders: SocialLoginProviders by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<SocialLoginProviders>() }
    private val greetingPublisher: GreetingPublisher by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<GreetingPublisher>() }
    private val feedbackBar: FeedbackBar by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<FeedbackBar>() }

    /**
     * Read from the arguments on each access; isFromCart falls back to false when no arguments
     * were set.
     */
    private val origin: String?
        get() = arguments?.getString(ORIGIN)

    private val isFromCart: Boolean
        get() = arguments?.getBoolean(IS_FROM_CART) ?: false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs only on first creation. After recreation the child fragment manager restores
        // PhoneLoginFragment itself, and the screen load is not reported twice.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.phoneLoginContainer, PhoneLoginFragment.newInstance(isFromCart))
                .commit()
            loginViewModel.onScreenLoaded(isFromCart, origin, LAYOUT)
        }
        view.findViewById<Button>(R.id.other_method_btn).setOnClickListener { showOtherMethods() }
        view.findViewById<TextView>(R.id.omit_btn).setOnClickListener { omit() }
        view.findViewById<ProgressIndicator>(R.id.progressIndicator)
            .toggleVisibilityByObservable(loginViewModel.isRequestInProgress, viewLifecycleOwner)
        // The accepted legals carry, in origin, the LoginMethod to start.
        onChange(loginViewModel.legalsEvents) { startLogin(it.origin) }
        // The greeting is posted before finishing. With a null context GreetingPublisher posts
        // nothing, but the flow still ends.
        onChange(loginViewModel.loggedUser) { user ->
            greetingPublisher.publish(user, context)
            finishFlow(Activity.RESULT_OK)
        }
        onChange(loginViewModel.errorType) { showError(it) }
    }

    private fun showOtherMethods() {
        loginViewModel.loginWithOtherMethods()
        loginViewModel.onLoginBottomSheetShown(AUTHENTICATION_OPTIONS)
        // The sheet goes on the parent fragment manager under LOGIN_BOTTOM_SHEET_TAG, after the
        // view model has been told about it.
        LoginBottomSheetFragmentV2.newInstance(origin, isFromCart).show(parentFragmentManager, LOGIN_BOTTOM_SHEET_TAG)
    }

    private fun omit() {
        // Skipping reports the origin and closes the host with RESULT_CANCELED.
        loginViewModel.omit(origin)
        finishFlow(Activity.RESULT_CANCELED)
    }

    private fun startLogin(loginMethod: LoginMethod) {
        // Any method not listed, PHONE included, falls to else and does nothing, since the phone
        // login is already embedded.
        when (loginMethod) {
            // A social type with no registered provider makes findBy return null, and nothing is
            // launched.
            LoginMethod.GOOGLE -> socialLoginProviders.findBy(SocialType.GOOGLE)?.launchLoginScreen(this)
            LoginMethod.FACEBOOK -> socialLoginProviders.findBy(SocialType.FACEBOOK)?.launchLoginScreen(this)
            // The e-mail login runs in its own IrlActivity; its result comes back to
            // onActivityResult under LOGIN_WITH_EMAIL_REQUEST_CODE.
            LoginMethod.EMAIL -> startActivityForResult(
                IrlActivity.getIntent(requireContext(), IrlActivity.IrlScreen.LOGIN_WITH_EMAIL, origin, isFromCart),
                LOGIN_WITH_EMAIL_REQUEST_CODE
            )
            else -> Unit
        }
    }

    private fun showError(socialType: SocialType) {
        feedbackBar.showError(requireView(), SocialErrorMessageProvider().findLoginErrorMessage(socialType, requireContext()))
    }

    private fun finishFlow(resultCode: Int) {
        // Both calls are skipped when the fragment is no longer attached to an activity.
        activity?.setResult(resultCode)
        activity?.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every provider sees every result, with success going to onSocialTokenObtained and
        // failure to onTokenObtainingFailed. The e-mail check below runs afterwards either way.
        socialLoginProviders.findAll().forEach {
            it.handleResult(
                ActivityResultData(requestCode, resultCode, data),
                loginViewModel::onSocialTokenObtained,
                loginViewModel::onTokenObtainingFailed
            )
        }
        // A cancelled or failed e-mail login leaves the landing open.
        if (requestCode == LOGIN_WITH_EMAIL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finishFlow(Activity.RESULT_OK)
        }
    }

    companion object {
        private const val ORIGIN = "origin"
        private const val IS_FROM_CART = "is_from_cart"
        private const val LAYOUT = "irl_landing_v2"
        private const val AUTHENTICATION_OPTIONS = "authentication_options"
        private const val LOGIN_BOTTOM_SHEET_TAG = "login_bottom_sheet_tag"
        private const val LOGIN_WITH_EMAIL_REQUEST_CODE = 56443

        fun newInstance(origin: String?, isFromCart: Boolean): IRLLandingFragmentV2 =
            IRLLandingFragmentV2().apply {
                arguments = Bundle().apply {
                    putString(ORIGIN, origin)
                    putBoolean(IS_FROM_CART, isFromCart)
                }
            }
    }
}
