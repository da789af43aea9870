/*
 * Gives the current country's id for logins; hasNoCountry reports when no country is set.
 */
package com.renretix.useraccount.v2.domain.service

import com.renretix.useraccount.v2.domain.model.CountryId

interface CountryProvider {
    fun hasNoCountry(): Boolean
    val countryId: CountryId
}
