/*
 * Asynchronously fetches the list of countries the user can select.
 */
package com.renretix.useraccount.v2.domain.model

import com.renretix.useraccount.v2.domain.model.SelectableCountry
import io.reactivex.Single

interface CountryService {
    fun getCountries(): Single<List<SelectableCountry>>
}
