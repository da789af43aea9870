/*
 * Registers the detail feature's helper utilities on a Koin module: three as factories rebuilt on
 * every request, and the tags helper as a lazily created single that is shared.
 */
package com.renretix.detail.di

import com.renretix.commons.flows.ncr.TagsHelper
import com.renretix.detail.businesslogic.utils.FlavorResourcesManager
import com.renretix.detail.businesslogic.utils.HeaderUtils
import com.renretix.detail.views.component.shopstatus.ShopStatusHelper
import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object UtilsModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // The named qualifier means HeaderUtils must be requested with named("HeaderViewModel");
        // an unqualified lookup does not match this binding.
        module.factory<HeaderUtils>(
            qualifier = named("HeaderViewModel"),
            override = false,
            definition = HeaderUtilsDefinition
        )
        module.factory<FlavorResourcesManager>(
            qualifier = null,
            override = false,
            definition = FlavorResourcesManagerDefinition
        )
        module.factory<ShopStatusHelper>(
            qualifier = null,
            override = false,
            definition = ShopStatusHelperDefinition
        )
        // With createdAtStart = false, construction waits until the first request, so no
        // FwfExecutor is needed until the tags helper is first used.
        module.single<TagsHelper>(
            qualifier = null,
            createdAtStart = false,
            override = false,
            definition = TagsHelperDefinition
        )
    }
}
