/*
 * Provides TrackingProperties as a TrackingPropertiesImpl constructed without arguments, so it has
 * no scope dependencies and ignores the definition parameters.
 */
package com.renretix.koin

import com.renretix.global.TrackingPropertiesImpl
import com.renretix.tracking.internal.TrackingProperties
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrackingPropertiesDefinition : Function2<Scope, DefinitionParameters, TrackingProperties> {
    override fun invoke(scope: Scope, params: DefinitionParameters): TrackingProperties = TrackingPropertiesImpl()
}
