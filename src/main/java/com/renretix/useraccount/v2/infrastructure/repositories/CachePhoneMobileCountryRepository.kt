/*
 * Serves the country list from the in-memory repository and falls back to the country service when
 * that list is empty, storing the fetched list for later calls.
 */
package com.renretix.useraccount.v2.infrastructure.repositories

import com.renretix.useraccount.v2.domain.model.CountryService
import com.renretix.useraccount.v2.domain.model.SelectableCountry
import com.renretix.useraccount.v2.domain.repository.PhoneMobileCountryRepository
import io.reactivex.Single

class CachePhoneMobileCountryRepository(
    private val inMemoryCountryRepository: InMemoryPhoneMobileCountryRepository,
    private val countryService: CountryService) : PhoneMobileCountryRepository {

    override fun findAll(): Single<List<SelectableCountry>> {
        return inMemoryCountryRepository.findAll().flatMap {
            // Emptiness is the only cache-miss signal. An empty list from the service is stored,
            // but every later call fetches again; a failed fetch stores nothing, and its error
            // reaches the caller.
            if (it.isNotEmpty()) {
                Single.just(it)
            } else {
                countryService.getCountries().doOnSuccess {
                    inMemoryCountryRepository.putAll(it)
                }
            }
        }
    }
}
