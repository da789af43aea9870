/*
 * Builds a UserAddressRepository from a Koin scope as a Function2 object usable as a definition.
 * It resolves the remote data source, location data repository and local address storage from that
 * scope on every invoke and leaves the definition parameters unread.
 */
package com.renretix.location_core.di

import com.renretix.location_core.services.AddressLocalStorageServices
import com.renretix.location_core.services.datasoruce.UserAddressRemoteDataSource
import com.renretix.location_core.services.repositories.UserAddressRepository
import com.renretix.location_core.services.repositories.UserAddressRepositoryImpl
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserAddressRepositoryDefinition :
    Function2<Scope, DefinitionParameters, UserAddressRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): UserAddressRepository {
        // Positional arguments must follow the constructor's parameter order.
        return UserAddressRepositoryImpl(
            scope.get<UserAddressRemoteDataSource>(),
            scope.get<LocationDataRepository>(),
            scope.get<AddressLocalStorageServices>()
        )
    }
}
