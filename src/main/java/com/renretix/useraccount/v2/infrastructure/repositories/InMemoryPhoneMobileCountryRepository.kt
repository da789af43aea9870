/*
 * Keeps the last country list handed to putAll and returns it from findAll, starting with an empty
 * list.
 */
package com.renretix.useraccount.v2.infrastructure.repositories

import com.renretix.useraccount.v2.domain.model.SelectableCountry
import com.renretix.useraccount.v2.domain.repository.PhoneMobileCountryRepository
import io.reactivex.Single

class InMemoryPhoneMobileCountryRepository: PhoneMobileCountryRepository {

    /**
     * putAll replaces this list as a whole, and findAll wraps the list present at call time.
     */
    private var countries = listOf<SelectableCountry>()

    override fun findAll(): Single<List<SelectableCountry>> {
        return Single.just(countries)
    }

    fun putAll(countries: List<SelectableCountry>) {
        this.countries = countries
    }
}
