/*
 * Shows a bottom sheet with phone and email login buttons and passes the chosen method to the
 * login view model. Each click first dismisses the sheet, then reports the method with the fixed
 * origin "bottom_sheet". The view model's navigation event then opens the proactive legals screen
 * for that method through the parent fragment manager. Click listeners and the observer are
 * attached in onViewCreated, because both need the inflated view.
 */
package com.renretix.useraccount.v2.delivery.login.landing.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renretix.useraccount.R
import com.renretix.useraccount.extensions.onChange
import com.renretix.useraccount.extensions.replaceFragment
import com.renretix.useraccount.v2.delivery.legal.proactive.ProactiveLegalsFragment
import com.renretix.useraccount.v2.delivery.login.LoginMethod

import kotlin.LazyThreadSafetyMode

import org.koin.androidx.viewmodel.ext.android.getViewModel

class LoginBottomSheetFragmentV2 : BottomSheetDialogFragment() {

    /**
     * Resolved through Koin on first access and then reused; it is reached only from lifecycle
     * callbacks and click listeners.
     */
    private val viewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LoginViewModel>()
    }

    private fun observeNavigation() =
        onChange(viewModel.loginNavigation) { openLegals(it) }

    /**
     * Dismisses before notifying the view model. The view model saves the origin, tracks the click
     * and emits the method as a navigation event.
     */
    private fun onLoginButtonClicked(method: LoginMethod) {
        dismissAllowingStateLoss()
        viewModel.onLoginButtonClicked(method, BOTTOM_SHEET)
    }

    /**
     * Receives the method carried by the navigation event, so the legals screen is built for the
     * button that was pressed.
     */
    private fun openLegals(loginMethod: LoginMethod) {
        val fragment = ProactiveLegalsFragment.newInstance(loginMethod)
        parentFragmentManager.replaceFragment(fragment)
    }

    private fun setupButtonsClickListener() {
        // requireView throws if no view exists yet. It is safe here only because this is called
        // from onViewCreated.
        requireView().findViewById<Button>(R.id.loginWithPhoneButton).setOnClickListener {
            onLoginButtonClicked(LoginMethod.PHONE)
        }

        requireView().findViewById<Button>(R.id.emailLoginBtn).setOnClickListener {
            onLoginButtonClicked(LoginMethod.EMAIL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.login_bottom_sheet_fragment_v2,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupButtonsClickListener()
        observeNavigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val LOGIN_WITH_EMAIL_REQUEST_CODE = 56443
        private const val BOTTOM_SHEET = "bottom_sheet"
        private const val ORIGIN = "origin"
        private const val IS_FROM_CART = "is_from_cart"

        /**
         * Stores the origin, which may be null, and the cart flag in the fragment arguments.
         * isFromCart defaults to false.
         */
        fun newInstance(origin: String?, isFromCart: Boolean = false) =
            LoginBottomSheetFragmentV2().apply {
                arguments = Bundle().apply {
                    putString(ORIGIN, origin)
                    putBoolean(IS_FROM_CART, isFromCart)
                }
            }
    }
}
