/*
 * Supplies the location repository's available countries as selectable countries.
 */
package com.renretix.country.selection

import com.renretix.countryselection.domain.model.SelectableCountry
import com.renretix.countryselection.domain.repository.SelectableCountryRepository
import com.renretix.models.location.repositories.LocationDataRepository
import io.reactivex.Single

class PeyaSelectableCountryRepository constructor(
  private val locationDataRepository: LocationDataRepository,
) : SelectableCountryRepository {

  private fun getCountries(): List<SelectableCountry> {
    // Keys are dropped and each value is wrapped; a null map gives an empty list.
    return locationDataRepository.availableCountries?.map { entry ->
      SelectableCountry(
        country = entry.value
      )
    } ?: emptyList()
  }

  /**
   * Single.just reads the countries when findAll is called, not on subscription.
   */
  override fun findAll(): Single<List<SelectableCountry>> = Single.just(getCountries())
}
