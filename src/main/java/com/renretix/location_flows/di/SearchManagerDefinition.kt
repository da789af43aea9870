/*
 * Builds SearchManagerImpl from three prediction use cases resolved from Koin: one backed by the
 * autocomplete service, one by user addresses and one by recently searched entries.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.managers.SearchManager
import com.renretix.location_flows.businesslogic.managers.SearchManagerImpl
import com.renretix.location_flows.businesslogic.usecases.predictions.GetPredictionsFromAutocompleteService
import com.renretix.location_flows.businesslogic.usecases.predictions.GetPredictionsFromRecentlySearched
import com.renretix.location_flows.businesslogic.usecases.predictions.GetPredictionsFromUserAddresses
import org.koin.core.definition.Definition

/**
 * LocationManagersModule registers this as a factory, so each injected SearchManager is a separate
 * instance.
 */
val SearchManagerDefinition: Definition<SearchManager> = {
    SearchManagerImpl(
        get<GetPredictionsFromAutocompleteService>(),
        get<GetPredictionsFromUserAddresses>(),
        get<GetPredictionsFromRecentlySearched>(),
    )
}
