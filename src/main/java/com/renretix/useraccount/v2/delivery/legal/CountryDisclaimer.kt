package com.renretix.useraccount.v2.delivery.legal

import com.renretix.useraccount.v2.domain.service.CountryProvider

/**
 * Decides whether the legal names disclaimer applies to the current country.
 */
class CountryDisclaimer(private val countryProvider: CountryProvider) {

    companion object {
        private const val VENEZUELA: Long = 8
        private const val EL_SALVADOR: Long = 19
        private const val NICARAGUA: Long = 20
    }

    /**
     * Specifies which countries require a disclaimer.
     * It compares with current country Id
     *
     * @returns If for the country we should display the disclaimer
     */
    fun applyForCurrentCountry() = when(currentCountryId) {
        // Only these three ids return true; any other id, including an unrecognised one, hides the
        // disclaimer.
        VENEZUELA,
        EL_SALVADOR,
        NICARAGUA -> true
        else -> false
    }

    /**
     * Read on every call, so a change of country shows up without recreating this class.
     */
    private val currentCountryId: Long
        get() = countryProvider.countryId.id
}
