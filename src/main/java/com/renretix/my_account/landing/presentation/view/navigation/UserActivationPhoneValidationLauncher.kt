/*
 * Runs phone validation by handing the origin and the callback unchanged to the user activation
 * flows.
 */
package com.renretix.my_account.landing.presentation.view.navigation

import com.renretix.commons.flows.useractivation.UserActivationFlows

class UserActivationPhoneValidationLauncher(
    private val userActivationFlows: UserActivationFlows
) : PhoneValidationLauncher {
    override fun launch(origin: String, onValidated: () -> Unit) {
        userActivationFlows.ensureAccountIsValidated(origin, onValidated)
    }
}
