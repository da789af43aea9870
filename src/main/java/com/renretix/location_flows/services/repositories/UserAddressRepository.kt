package com.renretix.location_flows.services.repositories

import com.renretix.location_core.services.AddressLocalStorageServicesImpl
import com.renretix.location_core.services.datasoruce.UserAddressRemoteDataSourceImpl
import com.renretix.location_flows.services.apiclient.UserAddressApiClient
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.location_core.services.repositories.UserAddressRepository as CoreUserAddressRepository
import com.renretix.location_core.services.repositories.UserAddressRepositoryImpl as CoreUserAddressRepositoryImpl

/**
 * The user's saved addresses as the location flows reach them: location core's repository over
 * the flows' client, keeping the device's copy of the addresses as core does.
 */
interface UserAddressRepository : CoreUserAddressRepository

class UserAddressRepositoryImpl(
    userAddressApiClient: UserAddressApiClient,
    locationDataRepository: LocationDataRepository
) : UserAddressRepository, CoreUserAddressRepository by CoreUserAddressRepositoryImpl(
    UserAddressRemoteDataSourceImpl(userAddressApiClient),
    locationDataRepository,
    AddressLocalStorageServicesImpl(locationDataRepository)
)
