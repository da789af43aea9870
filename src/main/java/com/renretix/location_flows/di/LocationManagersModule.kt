/*
 * Registers the flag manager and the search manager as Koin factories on the given module; each
 * injection creates a new instance, so no instance is shared between consumers.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.managers.SearchManager
import com.renretix.location_flows.services.fwf.LocationFwfManager
import org.koin.core.module.Module

object LocationManagersModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.apply {
            factory<LocationFwfManager>(definition = LocationFwfManagerDefinition)
            factory<SearchManager>(definition = SearchManagerDefinition)
        }
    }
}
