package com.renretix.my_account.landing.presentation.view.navigation

/**
 * Makes sure the user's phone is validated before the action runs.
 */
interface PhoneValidationLauncher {
    fun launch(origin: String, onValidated: () -> Unit)
}
