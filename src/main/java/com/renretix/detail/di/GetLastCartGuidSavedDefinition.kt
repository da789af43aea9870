/*
 * Koin definition for GetLastCartGuidSaved: each invoke constructs one with the scope's instance
 * of its constructor parameter type, ignoring definition parameters.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.usecases.GetLastCartGuidSaved
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetLastCartGuidSavedDefinition : Function2<Scope, DefinitionParameters, GetLastCartGuidSaved> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetLastCartGuidSaved = GetLastCartGuidSaved(scope.get())
}
