package com.renretix.useraccount.v2.domain.actions

import com.renretix.useraccount.v2.domain.model.CountryService
import com.renretix.useraccount.v2.domain.model.SelectableCountry
import io.reactivex.Single

/**
 * The countries a phone number can belong to.
 */
class GetCountries(private val countryService: CountryService) {
    operator fun invoke(): Single<List<SelectableCountry>> = countryService.getCountries()
}
