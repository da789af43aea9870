/*
 * Assembles UserAddressesViewModel from six scope-resolved collaborators: a feature-request use
 * case, the TemporaryAddressRepository, the UpdateLocationManager, the selected-country and
 * selected-city use cases, and the lookup of user addresses for the current country.
 */
package com.renretix.location_flows.di

import com.renretix.location_core.businesslogic.managers.UpdateLocationManager
import com.renretix.location_flows.businesslogic.usecases.GetSelectedCity
import com.renretix.location_flows.businesslogic.usecases.GetSelectedCountry
import com.renretix.location_flows.businesslogic.usecases.address.GetUserAddressesForCurrentCountry
import com.renretix.location_flows.businesslogic.usecases.fwf.RequestFeatureUseCase
import com.renretix.location_flows.businesslogic.viewmodels.address.UserAddressesViewModel
import com.renretix.location_flows.services.repositories.TemporaryAddressRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object UserAddressesViewModelDefinition : (Scope, DefinitionParameters) -> UserAddressesViewModel {
    /**
     * Lookups run top to bottom in argument order, and the first one that cannot be resolved
     * throws and stops construction, so every listed type must be registered before this view
     * model is requested.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserAddressesViewModel = UserAddressesViewModel(
        requestFeatureUseCase = scope.get<RequestFeatureUseCase>(),
        repository = scope.get<TemporaryAddressRepository>(),
        updateLocationManager = scope.get<UpdateLocationManager>(),
        getSelectedCountry = scope.get<GetSelectedCountry>(),
        getSelectedCity = scope.get<GetSelectedCity>(),
        getUserAddressesForCurrentCountry = scope.get<GetUserAddressesForCurrentCountry>()
    )
}
