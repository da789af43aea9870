/*
 * Supplies a SaveUserAddress as SaveUserAddressImpl, built on the UserAddressRepository from the
 * Koin scope.
 */
package com.renretix.location_flows.di

import com.renretix.location_core.services.repositories.UserAddressRepository
import com.renretix.location_flows.businesslogic.usecases.address.SaveUserAddress
import com.renretix.location_flows.businesslogic.usecases.address.SaveUserAddressImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SaveUserAddressUseCaseFactory : (Scope, DefinitionParameters) -> SaveUserAddress {

    /**
     * SavedAddressUseCaseFactory also requests UserAddressRepository, so both use cases reach
     * addresses through that one repository type.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SaveUserAddress =
        SaveUserAddressImpl(
            scope.get<UserAddressRepository>()
        )
}
