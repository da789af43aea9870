/*
 * Provides SessionProperties as a SessionPropertiesImpl backed by the LocationDataRepository from
 * the scope; that repository is its only input and must be resolvable when this is requested.
 */
package com.renretix.koin

import com.renretix.commons.properties.SessionProperties
import com.renretix.global.properties.SessionPropertiesImpl
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SessionPropertiesDefinition : Function2<Scope, DefinitionParameters, SessionProperties> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SessionProperties = SessionPropertiesImpl(
        locationDataRepository = scope.get<LocationDataRepository>()
    )
}
