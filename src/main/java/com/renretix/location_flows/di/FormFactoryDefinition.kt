/*
 * Koin definition function that returns a new FormFactoryImpl on each call, needing nothing from
 * the scope or the parameters.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.bdui.ui.factory.FormFactory
import com.renretix.location_flows.bdui.ui.factory.FormFactoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FormFactoryDefinition: (Scope, DefinitionParameters) -> FormFactory{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FormFactory = FormFactoryImpl()
}
