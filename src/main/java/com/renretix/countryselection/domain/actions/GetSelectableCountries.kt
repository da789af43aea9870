/*
 * Fetches every country from the repository and fills each one's flagUrl from its code before
 * emitting. onEach changes the same SelectableCountry objects the repository returned and passes
 * that list through unchanged.
 */
package com.renretix.countryselection.domain.actions

import com.renretix.countryselection.domain.model.SelectableCountry
import com.renretix.countryselection.domain.repository.SelectableCountryRepository
import com.renretix.useraccount.v2.domain.flag.FlagUrlBuilder
import io.reactivex.Single

internal class GetSelectableCountries(
    private val countryRepository: SelectableCountryRepository,
    private val flagUrlBuilder: FlagUrlBuilder
) {
    operator fun invoke(): Single<List<SelectableCountry>> =
        countryRepository.findAll()
            .map { countries ->
                countries.onEach { selectableCountry ->
                    selectableCountry.apply {
                        flagUrl = flagUrlBuilder.build(code)
                    }
                }
            }
}
