/*
 * Builds GetFwfFlagValue for Koin, with its single dependency fetched from the scope by type; the
 * definition parameters are not used.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.usecases.GetFwfFlagValue
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFwfFlagValueDefinition : Function2<Scope, DefinitionParameters, GetFwfFlagValue> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetFwfFlagValue = GetFwfFlagValue(scope.get())
}
