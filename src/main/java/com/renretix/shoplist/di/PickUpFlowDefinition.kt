/*
 * A Koin definition that returns a new PickUpFlowImpl for PickUpFlow lookups, needing nothing from
 * the scope and ignoring any passed parameters.
 */
package com.renretix.shoplist.di

import com.renretix.commons.flows.shopping.pickup.PickUpFlow
import com.renretix.shoplist.commons.PickUpFlowImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PickUpFlowDefinition : (Scope, DefinitionParameters) -> PickUpFlow {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PickUpFlow = PickUpFlowImpl()
}
