/*
 * Provides GetPredictionsFromRecentlySearchedImpl under its interface, giving it two
 * scope-resolved collaborators: RecentlySearchedAddressIsEnabled and RecentlySearchedByQuery.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.RecentlySearchedAddressIsEnabled
import com.renretix.location_flows.businesslogic.usecases.address.RecentlySearchedByQuery
import com.renretix.location_flows.businesslogic.usecases.predictions.GetPredictionsFromRecentlySearched
import com.renretix.location_flows.businesslogic.usecases.predictions.GetPredictionsFromRecentlySearchedImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object GetPredictionsFromRecentlySearchedDefinition : (Scope, DefinitionParameters) -> GetPredictionsFromRecentlySearched {
    /**
     * Named arguments are evaluated in the order written, so RecentlySearchedAddressIsEnabled is
     * resolved before RecentlySearchedByQuery; if either lookup fails, the Impl is never
     * constructed.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPredictionsFromRecentlySearched =
        GetPredictionsFromRecentlySearchedImpl(
            recentlySearchedAddressIsEnabled = scope.get<RecentlySearchedAddressIsEnabled>(),
            recentlySearchedByQuery = scope.get<RecentlySearchedByQuery>(),
        )
}
