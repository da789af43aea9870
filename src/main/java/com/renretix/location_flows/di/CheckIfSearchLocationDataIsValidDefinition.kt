/*
 * Koin definition for CheckIfSearchLocationDataIsValid that ignores its parameters and the scope
 * and returns a fresh instance on every call.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.CheckIfSearchLocationDataIsValid
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val CheckIfSearchLocationDataIsValidDefinition: Scope.(DefinitionParameters) -> CheckIfSearchLocationDataIsValid = {
    CheckIfSearchLocationDataIsValid()
}
