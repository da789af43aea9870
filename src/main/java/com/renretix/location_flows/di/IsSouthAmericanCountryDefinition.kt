/*
 * Builds IsSouthAmericanCountryImpl with one dependency resolved from Koin.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.services.fwf.IsSouthAmericanCountry
import com.renretix.location_flows.services.fwf.IsSouthAmericanCountryImpl
import org.koin.core.definition.Definition

internal val IsSouthAmericanCountryDefinition: Definition<IsSouthAmericanCountry> = {
    IsSouthAmericanCountryImpl(
        get(),
    )
}
