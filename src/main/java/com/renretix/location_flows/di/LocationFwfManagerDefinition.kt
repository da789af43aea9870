/*
 * Builds LocationFwfManagerImpl; LocationManagersModule registers this as a factory, so each
 * request gets a new manager.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.services.fwf.LocationFwfManager
import com.renretix.location_flows.services.fwf.LocationFwfManagerImpl
import org.koin.core.definition.Definition

val LocationFwfManagerDefinition: Definition<LocationFwfManager> = {
    LocationFwfManagerImpl(
        get(),
    )
}
