/*
 * Shows a bottom sheet of extra login buttons, driven by a Koin-provided LoginViewModel. Once the
 * view exists, it observes two view-model streams. The button list is drawn into a container, and
 * each click parses the button into a LoginMethod, closes the sheet and reports the click.
 * Navigation events open the legal terms screen for the chosen method.
 */
package com.renretix.useraccount.v2.delivery.login.landing.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renretix.useraccount.R
import com.renretix.useraccount.extensions.onChange
import com.renretix.useraccount.extensions.replaceFragment
import com.renretix.useraccount.v2.delivery.landing.v3.LoginTypeParser
import com.renretix.useraccount.v2.delivery.legal.proactive.ProactiveLegalsFragment
import com.renretix.useraccount.v2.delivery.login.LoginMethod
import com.renretix.useraccount.v2.delivery.login.buttons.LoginButtonsContainer
import com.renretix.useraccount.v2.delivery.login.buttons.UiLoginButtonFactory
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginBottomSheetFragmentV3 : BottomSheetDialogFragment() {

    private val viewModel by viewModel<LoginViewModel>()

    private fun observeNavigation() {
        onChange(viewModel.loginNavigation) { openLegals(it) }
    }

    private fun observeOtherLoginButtons() {
        // Uses view!!, so this depends on being registered from onViewCreated, when the view
        // exists.
        onChange(viewModel.otherLoginButtons) { buttons ->
            view!!.findViewById<LoginButtonsContainer>(R.id.othersLoginButtonsContainer).setButtons(
                buttons = buttons,
                place = UiLoginButtonFactory.Place.OTHERS,
                onClickListener = { onLoginButtonClicked(LoginTypeParser.parseToLoginMethod(it)) }
            )
        }
    }

    private fun onLoginButtonClicked(method: LoginMethod) {
        // The sheet closes before the view model is notified; the state-loss variant lets the
        // dismissal run even after the fragment's state has been saved.
        dismissAllowingStateLoss()
        // The BOTTOM_SHEET constant tags this login as started from the sheet.
        viewModel.onLoginButtonClicked(method, BOTTOM_SHEET)
    }

    private fun openLegals(loginMethod: LoginMethod) {
        val fragment = ProactiveLegalsFragment.newInstance(loginMethod)
        // The legals screen goes into the fragment manager that hosts this sheet.
        parentFragmentManager.replaceFragment(fragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.login_bottom_sheet_fragment_v3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeNavigation()
        observeOtherLoginButtons()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val BOTTOM_SHEET = "bottom_sheet"
        private const val IS_FROM_CART = "is_from_cart"
        private const val ORIGIN: String = "origin"

        /**
         * A null origin is stored as-is in the arguments, and isFromCart is false unless given.
         */
        fun newInstance(origin: String?, isFromCart: Boolean = false): LoginBottomSheetFragmentV3 {
            return LoginBottomSheetFragmentV3().apply {
                arguments = Bundle().apply {
                    putString(ORIGIN, origin)
                    putBoolean(IS_FROM_CART, isFromCart)
                }
            }
        }
    }
}
