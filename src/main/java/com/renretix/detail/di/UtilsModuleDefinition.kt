package com.renretix.detail.di

import com.renretix.commons.flows.ncr.TagsHelper
import com.renretix.detail.businesslogic.utils.FlavorResourcesManager
import com.renretix.detail.businesslogic.utils.HeaderUtils
import com.renretix.detail.views.component.shopstatus.ShopStatusHelper
import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object UtilsModuleDefinition : Function1<Module, Unit> {
    override fun invoke(it: Module) {
        // Qualified as "HeaderViewModel", so a request for HeaderUtils without
        // named("HeaderViewModel") will not find this definition.
        it.factory<HeaderUtils>(
            qualifier = named("HeaderViewModel"),
            override = false,
            definition = HeaderUtilsDefinition
        )
        it.factory<FlavorResourcesManager>(
            qualifier = null,
            override = false,
            definition = FlavorResourcesManagerDefinition
        )
        it.factory<ShopStatusHelper>(
            qualifier = null,
            override = false,
            definition = ShopStatusHelperDefinition
        )
        // The only single here: one TagsHelper is shared by all callers. It is built on first
        // request, not at startup, because createdAtStart is false.
        it.single<TagsHelper>(
            qualifier = null,
            createdAtStart = false,
            override = false,
            definition = TagsHelperDefinition
        )
    }
}
