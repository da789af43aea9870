/*
 * Supplies a GetSavedAddressByIdOrDraftAddress as GetSavedAddressByIdOrDraftAddressImpl, giving it
 * the UserAddressRepository and the TemporaryAddressRepository from the Koin scope.
 */
package com.renretix.location_flows.di

import com.renretix.location_core.services.repositories.UserAddressRepository
import com.renretix.location_flows.businesslogic.usecases.address.GetSavedAddressByIdOrDraftAddress
import com.renretix.location_flows.businesslogic.usecases.address.GetSavedAddressByIdOrDraftAddressImpl
import com.renretix.location_flows.services.repositories.TemporaryAddressRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SavedAddressUseCaseFactory : (Scope, DefinitionParameters) -> GetSavedAddressByIdOrDraftAddress {

    /**
     * Named arguments tie each repository to its constructor parameter, unlike the positional
     * calls in the other factories. TemporaryAddressRepository is the same type that
     * SaveSearchedAddressUseCaseFactory passes on.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetSavedAddressByIdOrDraftAddress =
        GetSavedAddressByIdOrDraftAddressImpl(
            userAddressRepository = scope.get<UserAddressRepository>(),
            temporaryAddressRepository = scope.get<TemporaryAddressRepository>()
        )
}
