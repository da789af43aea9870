/*
 * Supplies the countries configuration, the list each phone Country comes from.
 */
package com.renretix.useraccount.v1.domain.model

import com.renretix.useraccount.v1.domain.model.Country
import io.reactivex.Single

interface CountryRepository {
    fun getCountriesConfiguration(): Single<List<Country>>
}
