/*
 * Koin definition that exposes GetPredictionsFromUserAddressesImpl as
 * GetPredictionsFromUserAddresses, handing it the SearchMyAddressByQuery resolved from the scope.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.address.SearchMyAddressByQuery
import com.renretix.location_flows.businesslogic.usecases.predictions.GetPredictionsFromUserAddresses
import com.renretix.location_flows.businesslogic.usecases.predictions.GetPredictionsFromUserAddressesImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * parameters exists only to satisfy the (Scope, DefinitionParameters) function type and is
 * ignored, so values passed through Koin's parametersOf have no effect here.
 */
@Suppress("UNUSED_PARAMETER")
internal object GetPredictionsFromUserAddressesDefinition : (Scope, DefinitionParameters) -> GetPredictionsFromUserAddresses {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPredictionsFromUserAddresses =
        GetPredictionsFromUserAddressesImpl(
            searchMyAddressByQuery = scope.get<SearchMyAddressByQuery>()
        )
}
