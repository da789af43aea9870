/*
 * Fetches the country configuration through a client created by the ApiClient and converts each
 * returned Country into a SelectableCountry, leaving out countries that lack required fields.
 * getCountries builds the request, and its map step runs extractCountries on the response.
 */
package com.renretix.useraccount.v2.infrastructure.repositories

import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.useraccount.v2.domain.model.Country
import com.renretix.useraccount.v2.domain.model.CountryService
import com.renretix.useraccount.v2.domain.model.SelectableCountry
import com.renretix.useraccount.v2.infrastructure.apiClients.CountryClient
import com.renretix.useraccount.v2.infrastructure.model.GetCountriesResponse
import io.reactivex.Single

internal class NetworkCountryService(private val apiClient: ApiClient) : CountryService {

    private fun createSelectableCountry(country: Country): SelectableCountry? {
        val code = country.code
        val name = country.name
        val prefix = country.phonePrefix
        val placeholder = country.phonePlaceholder
        // Code, name, phone prefix and placeholder are required, and if any of them is null the
        // country is left out. Id and flag URL are passed through as they are.
        if (code == null || name == null || prefix == null || placeholder == null) return null
        return SelectableCountry(country.id, code, name, country.flagUrl, prefix, placeholder)
    }

    private fun extractCountries(response: GetCountriesResponse): List<SelectableCountry> {
        val result = mutableListOf<SelectableCountry>()
        // Keeps the response order; for example, three countries with the middle one missing its
        // prefix yield a two-element list.
        response.countries.forEach {
            createSelectableCountry(it)?.let { country ->
                result.add(country)
            }
        }
        return result
    }

    override fun getCountries(): Single<List<SelectableCountry>> {
        return apiClient.create(CountryClient::class, CountryClient::getCountriesConfiguration)
            .getCountriesConfiguration()
            .map { extractCountries(it) }
    }
}
