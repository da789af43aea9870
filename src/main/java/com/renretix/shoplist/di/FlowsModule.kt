/*
 * Registers the pick-up flow and view types in a Koin module as factories. Each definition object
 * lives in its own file and builds a new object on every lookup.
 */
package com.renretix.shoplist.di

import com.renretix.commons.flows.shopping.pickup.PickUpFlow
import com.renretix.commons.flows.shopping.pickup.PickUpView
import com.renretix.shoplist.commons.PickUpInternalFlow

import org.koin.core.module.Module

internal object FlowsModule : (Module) -> Unit {

    override fun invoke(module: Module): Unit = module.run {
        factory<PickUpFlow>(definition = PickUpFlowDefinition)
        // This builds PickUpFlowImpl just as the PickUpFlow entry does, but factory scoping gives
        // each lookup its own object, so the two types never share state.
        factory<PickUpInternalFlow>(definition = PickUpInternalFlowDefinition)
        factory<PickUpView>(definition = PickUpViewDefinition)
    }
}
