/*
 * A Koin definition that answers PickUpInternalFlow lookups with a new PickUpFlowImpl, so one
 * implementation class serves both this type and PickUpFlow.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.commons.PickUpFlowImpl
import com.renretix.shoplist.commons.PickUpInternalFlow

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PickUpInternalFlowDefinition : (Scope, DefinitionParameters) -> PickUpInternalFlow {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PickUpInternalFlow = PickUpFlowImpl()
}
