/*
 * Builds UserAddressRepositoryImpl from a UserAddressApiClient and a LocationDataRepository
 * resolved from Koin; the autocomplete repository definition requests the same
 * LocationDataRepository type.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.services.apiclient.UserAddressApiClient
import com.renretix.location_flows.services.repositories.UserAddressRepository
import com.renretix.location_flows.services.repositories.UserAddressRepositoryImpl
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.core.definition.Definition

val UserAddressRepositoryDefinition: Definition<UserAddressRepository> = {
    UserAddressRepositoryImpl(
        get<UserAddressApiClient>(),
        get<LocationDataRepository>(),
    )
}
