/*
 * Supplies the fixed session group, built fresh on each call and never filtered by flags.
 */
package com.renretix.my_account.landing.presentation

import com.renretix.my_account.landing.domain.model.ConfigurationGroup
import com.renretix.my_account.landing.domain.model.ConfigurationOption
import com.renretix.my_account.landing.infrastructure.TextProvider

/**
 * The last group of the landing: closing the session on this device or on every device.
 */
class LogoutGroupProvider(private val textProvider: TextProvider) {
    fun get(): ConfigurationGroup = ConfigurationGroup(
        title = textProvider.getText("my_account_group_session"),
        options = listOf(
            ConfigurationOption(textProvider.getText("my_account_logout"), LOGOUT_THIS_DEVICE),
            ConfigurationOption(textProvider.getText("my_account_close_all_sessions"), LOGOUT_ALL_DEVICES)
        )
    )

    companion object {
        // These logout links are not deep links: LandingActivity matches an option's link against
        // them and runs a logout instead of navigating.
        const val LOGOUT_THIS_DEVICE = "logout://this-device"
        const val LOGOUT_ALL_DEVICES = "logout://all-devices"
    }
}
