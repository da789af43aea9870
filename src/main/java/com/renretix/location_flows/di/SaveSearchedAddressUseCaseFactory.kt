/*
 * Supplies a SaveSearchedAddress as SaveSearchedAddressImpl. It gathers six dependencies from the
 * Koin scope, the most of any factory here: three repositories, an UpdateLocationManager and two
 * use case types, GetCityByCountryAndCityId and RecentlySearchedAddressIsEnabled.
 */
package com.renretix.location_flows.di

import com.renretix.location_core.businesslogic.managers.UpdateLocationManager
import com.renretix.location_core.services.repositories.RecentlySearchedAddressRepository
import com.renretix.location_flows.businesslogic.usecases.RecentlySearchedAddressIsEnabled
import com.renretix.location_flows.businesslogic.usecases.SaveSearchedAddress
import com.renretix.location_flows.businesslogic.usecases.SaveSearchedAddressImpl
import com.renretix.location_flows.businesslogic.usecases.locationcities.GetCityByCountryAndCityId
import com.renretix.location_flows.services.repositories.TemporaryAddressRepository
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SaveSearchedAddressUseCaseFactory : (Scope, DefinitionParameters) -> SaveSearchedAddress {

    /**
     * The six get calls run in argument order, so the first type the scope cannot resolve makes
     * Koin throw. GetCityByCountryAndCityId and RecentlySearchedAddressIsEnabled are use cases, so
     * their own definitions must be resolvable too.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SaveSearchedAddress =
        SaveSearchedAddressImpl(
            scope.get<LocationDataRepository>(),
            scope.get<TemporaryAddressRepository>(),
            scope.get<UpdateLocationManager>(),
            scope.get<GetCityByCountryAndCityId>(),
            scope.get<RecentlySearchedAddressRepository>(),
            scope.get<RecentlySearchedAddressIsEnabled>(),
        )
}
