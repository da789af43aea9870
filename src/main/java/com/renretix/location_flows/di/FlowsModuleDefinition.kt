/*
 * Registers the flows entry point and the location event bus in a Koin module.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.bus.LocationEventBus
import com.renretix.location_flows.bus.LocationEventBusImpl
import com.renretix.location_flows.commons.LocationFlows
import com.renretix.location_flows.commons.LocationFlowsImpl
import org.koin.core.module.Module

internal object FlowsModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            factory<LocationFlows> {
                LocationFlowsImpl()
            }
            // This is a single, unlike the LocationFlows factory above, so every consumer shares
            // one bus instance.
            single<LocationEventBus> {
                LocationEventBusImpl()
            }
        }
    }
}
