package com.renretix.useraccount.v1.delivery.auth

import com.renretix.models.models.location.Country

/**
 * Makes the country the user picks on the auth landing the app's country.
 */
interface UserCountryUpdater {
    fun update(country: Country)
}
