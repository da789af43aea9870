/*
 * Registers four no-argument view helpers as Koin factories on the module it is applied to, so
 * every lookup creates a new instance.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.view.support.PickUpCardRenderer
import com.renretix.shoplist.view.support.SearchFiltersBarRenderer
import com.renretix.shoplist.view.utils.resource.PickUpTextProvider
import com.renretix.shoplist.view.utils.resource.ResourceProvider
import org.koin.core.module.Module

internal object SupportComponentModule : (Module) -> Unit {
    /**
     * This must run on a loaded module before definitions such as PickUpCardViewModelDefinition
     * can resolve PickUpTextProvider.
     */
    override fun invoke(module: Module) {
        module.factory { PickUpCardRenderer() }
        module.factory { PickUpTextProvider() }
        module.factory { SearchFiltersBarRenderer() }
        module.factory { ResourceProvider() }
    }
}
