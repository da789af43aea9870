package com.renretix.location_flows.services.repositories.address_form

import com.renretix.location_core.utils.wrappers.Result
import com.renretix.location_flows.bdui.core.FormContent
import com.renretix.location_flows.services.datasource.UserAddressFormRemoteDataSource
import com.renretix.models.location.repositories.LocationDataRepository

/**
 * The country is read on every call, so the form follows a change of country.
 */
class ComponentsRepositoryImpl(
    private val remoteDataSource: UserAddressFormRemoteDataSource,
    private val locationDataRepository: LocationDataRepository
) : ComponentsRepository {
    override suspend fun getComponents(): Result<List<FormContent>> =
        remoteDataSource.getComponents(locationDataRepository.countryId)
}
