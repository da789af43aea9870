/*
 * Drives a landing whose login buttons come from the LoginViewModel: loginButtons,
 * isOtherLoginButtonAvailable and isConfigurationError shape the screen, and the logo follows the
 * app platform. A chosen method travels through loginNavigation, then ProactiveLegalsFragment,
 * then legalsEvents; only then does startLogin launch it. Success from the view model greets the
 * user and closes the activity with RESULT_OK, while the e-mail activity's success arrives through
 * onActivityResult. Dependencies are created on first use, and origin and isFromCart are read from
 * the arguments set by newInstance.
 */
package com.renretix.useraccount.v2.delivery.landing.v3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.useraccount.R
import com.renretix.useraccount.extensions.onChange
import com.renretix.useraccount.extensions.replaceFragment
import com.renretix.useraccount.v2.delivery.IrlActivity
import com.renretix.useraccount.v2.delivery.SocialErrorMessageProvider
import com.renretix.useraccount.v2.delivery.greeting.GreetingPublisher
import com.renretix.useraccount.v2.delivery.legal.proactive.ProactiveLegalsFragment
import com.renretix.useraccount.v2.delivery.linkaccount.social.provider.ActivityResultData
import com.renretix.useraccount.v2.delivery.linkaccount.social.provider.SocialLoginProviders
import com.renretix.useraccount.v2.delivery.login.LoginMethod
import com.renretix.useraccount.v2.delivery.login.landing.v3.LoginBottomSheetFragmentV3
import com.renretix.useraccount.v2.delivery.login.landing.v3.LoginViewModel
import com.renretix.useraccount.v2.delivery.login.phone.PhoneLoginFragment
import com.renretix.useraccount.v2.delivery.progress.ProgressIndicator
import com.renretix.useraccount.v2.delivery.snackbar.FeedbackBar
import com.renretix.useraccount.v2.domain.model.SocialType

/**
 * The configurable IRL landing: the login buttons the remote configuration features, the others
 * in a bottom sheet. A picked way opens the legals first and starts once they are accepted.
 */
class IRLLandingFragmentV3 : Fragment(R.layout.fragment_irl_landing_v3) {

    /**
     * Built on first use by LoginViewModelProvider and cast to LoginViewModel; internal, so other
     * code in the module can reach it.
     */
    internal val loginViewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) {
        LoginViewModelProvider(this, null, null).invoke() as LoginViewModel
    }
    /**
     * Each initializer object passed to lazy supplies its dependency on first access;
     * LazyThreadSafetyMode.NONE does no locking.
     */
    private val socialLoginProviders: SocialLoginProviders by lazy(LazyThreadSafetyMode.NONE, SocialLoginProvidersInject(this, null, null))
    private val greetingPublisher: GreetingPublisher by lazy(LazyThreadSafetyMode.NONE, GreetingPublisherInject(this, null, null))
    private val feedbackBar: FeedbackBar by lazy(LazyThreadSafetyMode.NONE, FeedbackBarInject(this, null, null))
    private val appProperties: AppProperties by lazy(LazyThreadSafetyMode.NONE, AppPropertiesInject(this, null, null))

    private val origin: String?
        get() = arguments?.getString(ORIGIN)

    private val isFromCart: Boolean
        get() = arguments?.getBoolean(IS_FROM_CART) ?: false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so a recreated view gets the platform logo again.
        setAppropriateLogo(view)
        // The origin is given to the view model on every view creation, while onScreenLoaded below
        // fires only when there is no saved state.
        loginViewModel.onOriginChanged(origin)
        if (savedInstanceState == null) {
            loginViewModel.onScreenLoaded(isFromCart, origin, LAYOUT)
        }
        view.findViewById<Button>(R.id.other_method_btn).setOnClickListener { showOtherMethods() }
        view.findViewById<TextView>(R.id.omit_btn).setOnClickListener { omit() }
        view.findViewById<ProgressIndicator>(R.id.progressIndicator)
            .toggleVisibilityByObservable(loginViewModel.isRequestInProgress, viewLifecycleOwner)
        // The button list is handled by ObserveLoginButtonsCallback, built with this fragment.
        onChange(loginViewModel.loginButtons, ObserveLoginButtonsCallback(this))
        onChange(loginViewModel.isOtherLoginButtonAvailable) { available ->
            view.findViewById<Button>(R.id.other_method_btn).visibility = if (available) View.VISIBLE else View.GONE
        }
        // Any emission shows the generic error; the emitted value is not used.
        onChange(loginViewModel.isConfigurationError) {
            feedbackBar.showError(view, getString(R.string.error_generic))
        }
        // Picking a method first opens the legals; their acceptance comes back through
        // legalsEvents.
        onChange(loginViewModel.loginNavigation) { openLegals(it) }
        onChange(loginViewModel.legalsEvents) { startLogin(it.origin) }
        // The greeting is posted before the activity finishes. A null context means no greeting,
        // but the flow still ends.
        onChange(loginViewModel.loggedUser) { user ->
            greetingPublisher.publish(user, context)
            finishFlow(Activity.RESULT_OK)
        }
        onChange(loginViewModel.errorType) { showError(it) }
    }

    private fun setAppropriateLogo(view: View) {
        // A platform without its own drawable returns early and keeps the logo the layout
        // declares; APP24, for example, sets ic_app24_vector.
        val logo = when (appProperties.getAppPlatform()) {
            AppPlatform.PEYA -> R.drawable.ic_peya_vector
            AppPlatform.APP24 -> R.drawable.ic_app24_vector
            AppPlatform.DOMI -> R.drawable.ic_domi_vector
            else -> return
        }
        view.findViewById<AppCompatImageView>(R.id.irlLogo).setImageResource(logo)
    }

    private fun showOtherMethods() {
        loginViewModel.loginWithOtherMethods()
        loginViewModel.onLoginBottomSheetShown(AUTHENTICATION_OPTIONS)
        // The sheet is shown on the parent fragment manager under LOGIN_BOTTOM_SHEET_TAG once the
        // view model has been told.
        LoginBottomSheetFragmentV3.newInstance(origin, isFromCart).show(parentFragmentManager, LOGIN_BOTTOM_SHEET_TAG)
    }

    private fun omit() {
        loginViewModel.omit(origin)
        // Closes the host with RESULT_CANCELED right after reporting the skip for this origin.
        finishFlow(Activity.RESULT_CANCELED)
    }

    private fun openLegals(loginMethod: LoginMethod) {
        // The legals screen receives the method and is put in place by replaceFragment on the
        // parent fragment manager.
        parentFragmentManager.replaceFragment(ProactiveLegalsFragment.newInstance(loginMethod))
    }

    private fun startLogin(loginMethod: LoginMethod) {
        when (loginMethod) {
            // A social type without a registered provider makes findBy return null, and nothing is
            // launched.
            LoginMethod.GOOGLE -> socialLoginProviders.findBy(SocialType.GOOGLE)?.launchLoginScreen(this)
            LoginMethod.FACEBOOK -> socialLoginProviders.findBy(SocialType.FACEBOOK)?.launchLoginScreen(this)
            // Its result returns to onActivityResult under LOGIN_WITH_EMAIL_REQUEST_CODE.
            LoginMethod.EMAIL -> startActivityForResult(
                IrlActivity.getIntent(requireContext(), IrlActivity.IrlScreen.LOGIN_WITH_EMAIL, origin, isFromCart),
                LOGIN_WITH_EMAIL_REQUEST_CODE
            )
            // The phone login is not embedded on this screen, so PHONE swaps in PhoneLoginFragment
            // on the parent fragment manager.
            LoginMethod.PHONE -> parentFragmentManager.replaceFragment(PhoneLoginFragment.newInstance(isFromCart))
        }
    }

    private fun showError(socialType: SocialType) {
        feedbackBar.showError(requireView(), SocialErrorMessageProvider().findLoginErrorMessage(socialType, requireContext()))
    }

    private fun finishFlow(resultCode: Int) {
        activity?.setResult(resultCode)
        activity?.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every provider is offered every result, success going to onSocialTokenObtained and
        // failure to onTokenObtainingFailed, before the e-mail check runs.
        socialLoginProviders.findAll().forEach {
            it.handleResult(
                ActivityResultData(requestCode, resultCode, data),
                loginViewModel::onSocialTokenObtained,
                loginViewModel::onTokenObtainingFailed
            )
        }
        // Only a successful e-mail login closes the flow; other results leave the landing open.
        if (requestCode == LOGIN_WITH_EMAIL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finishFlow(Activity.RESULT_OK)
        }
    }

    companion object {
        private const val ORIGIN = "origin"
        private const val IS_FROM_CART = "is_from_cart"
        /**
         * The layout name reported to onScreenLoaded.
         */
        private const val LAYOUT = "irl_configurable"
        private const val AUTHENTICATION_OPTIONS = "authentication_options"
        private const val LOGIN_BOTTOM_SHEET_TAG = "login_bottom_sheet_tag"
        private const val LOGIN_WITH_EMAIL_REQUEST_CODE = 56443

        fun newInstance(origin: String?, isFromCart: Boolean): IRLLandingFragmentV3 =
            IRLLandingFragmentV3().apply {
                arguments = Bundle().apply {
                    putString(ORIGIN, origin)
                    putBoolean(IS_FROM_CART, isFromCart)
                }
            }
    }
}
