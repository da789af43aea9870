/*
 * Loads the country configuration list over the network for CountryRepository, getting a
 * CountryClient from ApiClient and returning only the countries field of its response.
 */
package com.renretix.useraccount.v1.infrastructure.repositories

import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.useraccount.v1.domain.model.Country
import com.renretix.useraccount.v1.domain.model.CountryRepository
import com.renretix.useraccount.v1.infrastructure.apiClients.CountryClient
import io.reactivex.Single

internal class NetworkCountryRepository(
                                        private val apiClient: ApiClient) : CountryRepository {

    /**
     * Takes no arguments and sends no session or user value; the Single carries the response's
     * countries list as it arrives.
     */
    override fun getCountriesConfiguration(): Single<List<Country>> = apiClient.create(
            CountryClient::class, CountryClient::getCountriesConfiguration).getCountriesConfiguration().map { it.countries }
}
