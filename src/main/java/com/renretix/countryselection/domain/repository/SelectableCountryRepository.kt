package com.renretix.countryselection.domain.repository

import com.renretix.countryselection.domain.model.SelectableCountry
import io.reactivex.Single

/**
 * The countries the user can pick before logging in.
 */
interface SelectableCountryRepository {
    fun findAll(): Single<List<SelectableCountry>>
}
