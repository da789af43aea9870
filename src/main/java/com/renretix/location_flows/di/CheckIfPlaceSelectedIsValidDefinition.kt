/*
 * Koin definition that builds a new CheckIfPlaceSelectedIsValid each time it runs, taking nothing
 * from the scope.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.CheckIfPlaceSelectedIsValid
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val CheckIfPlaceSelectedIsValidDefinition: Scope.(DefinitionParameters) -> CheckIfPlaceSelectedIsValid = {
    CheckIfPlaceSelectedIsValid()
}
