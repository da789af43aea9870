/*
 * Fills a Koin module with the repository bindings of the location flows. Each of the seven
 * repository types is registered as a factory, so every injection builds a new instance from its
 * definition object instead of sharing one.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.services.repositories.AutoCompleteRepository
import com.renretix.location_flows.services.repositories.GeoLocationRepository
import com.renretix.location_flows.services.repositories.LocationFwfRepository
import com.renretix.location_flows.services.repositories.TemporaryAddressRepository
import com.renretix.location_flows.services.repositories.TrackingAttributesRepository
import com.renretix.location_flows.services.repositories.UserAddressRepository
import com.renretix.location_flows.services.repositories.address_form.ComponentsRepository
import org.koin.core.module.Module

internal object RepositoriesModuleInit : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.factory<GeoLocationRepository>(definition = GeoLocationRepositoryDefinition)

        module.factory<UserAddressRepository>(definition = UserAddressRepositoryDefinition)

        module.factory<AutoCompleteRepository>(definition = AutoCompleteRepositoryDefinition)

        module.factory<LocationFwfRepository>(definition = LocationFwfRepositoryDefinition)

        module.factory<TemporaryAddressRepository>(definition = TemporaryAddressRepositoryDefinition)

        // These two entries use factory objects from this package, and the other five use
        // definition objects. Koin resolves dependencies at lookup time, so the order of these
        // calls does not matter.
        module.factory<TrackingAttributesRepository>(definition = TrackingAttributesRepositoryFactory)

        module.factory<ComponentsRepository>(definition = ComponentsRepositoryFactory)
    }
}
