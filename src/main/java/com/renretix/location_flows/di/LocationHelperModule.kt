/*
 * Registers eight helper types on a Koin module as factories, so each injection of any of them
 * runs its definition again and yields a new instance. The object is itself a (Module) -> Unit, so
 * callers apply it by invoking it with the module to configure.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.bdui.ui.factory.FormFactory
import com.renretix.location_flows.businesslogic.handlers.CheckNavigationNewFlow
import com.renretix.location_flows.businesslogic.handlers.CheckNavigationToNewAddressForm
import com.renretix.location_flows.businesslogic.handlers.FillAddressData
import com.renretix.location_flows.businesslogic.handlers.LocationProviderState
import com.renretix.location_flows.businesslogic.handlers.ReportChangeLocation
import com.renretix.location_flows.services.fwf.GetExperimentValueForCountry
import com.renretix.location_flows.services.fwf.IsSouthAmericanCountry
import org.koin.core.module.Module

object LocationHelperModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // apply makes the passed module the receiver, so each factory call below registers on that
        // module.
        module.apply {
            factory<LocationProviderState>(definition = LocationProviderStateDefinition)
            factory<CheckNavigationNewFlow>(definition = CheckNavigationNewFlowDefinition)
            factory<CheckNavigationToNewAddressForm>(definition = CheckNavigationToNewAddressFormDefinition)
            factory<FillAddressData>(definition = FillAddressDataDefinition)
            factory<ReportChangeLocation>(definition = ReportChangeLocationDefinition)
            factory<GetExperimentValueForCountry>(definition = GetExperimentValueForCountryDefinition)
            factory<FormFactory>(definition = FormFactoryDefinition)
            // IsSouthAmericanCountryDefinition is internal, so this registration has to stay in
            // the same Kotlin module as that definition.
            factory<IsSouthAmericanCountry>(definition = IsSouthAmericanCountryDefinition)
        }

    }
}
