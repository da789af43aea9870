/*
 * Renders the configured login buttons into the fragment's button container in the featured place
 * and sends each click to the login view model as a login method.
 */
package com.renretix.useraccount.v2.delivery.landing.v3

import com.renretix.useraccount.R
import com.renretix.useraccount.v2.delivery.login.buttons.LoginButtonsContainer
import com.renretix.useraccount.v2.delivery.login.buttons.UiLoginButtonFactory
import com.renretix.useraccount.v2.domain.model.configurable.LoginButton

/**
 * Shows the configurable login buttons and forwards clicks to the login view model.
 */
class ObserveLoginButtonsCallback(
    private val fragment: IRLLandingFragmentV3
) : (List<LoginButton>) -> Unit {
    /**
     * Each click maps the button Type through LoginTypeParser and calls onLoginButtonClicked with
     * that method and the fixed string "irl_configurable".
     */
    override fun invoke(buttons: List<LoginButton>) {
        // The !! throws if this runs while the fragment has no view, such as before its view is
        // created or after it is destroyed.
        fragment.view!!
            .findViewById<LoginButtonsContainer>(R.id.loginButtonContainer)
            .setButtons(
                buttons,
                UiLoginButtonFactory.Place.FEATURED
            ) { type: LoginButton.Type ->
                fragment.loginViewModel.onLoginButtonClicked(
                    LoginTypeParser.parseToLoginMethod(type),
                    "irl_configurable"
                )
            }
    }
}
