/*
 * Registers the four deep link handlers in a Koin module as singletons, so each handler type
 * resolves to one shared instance for the container's lifetime.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.navigation.CategoryListDeepLinkHandler
import com.renretix.shoplist.navigation.PickUpMapDeepLinkHandler
import com.renretix.shoplist.navigation.ShopDetailDeepLinkHandler
import com.renretix.shoplist.navigation.ShopListDeepLinkHandler

import org.koin.core.module.Module

@Suppress("ktlint:standard:max-line-length")
internal object DeepLinkHandlerModule : (Module) -> Unit {

    /**
     * module.run makes the passed Module the receiver, so each single call below registers on it.
     */
    override fun invoke(module: Module): Unit = module.run {
        single { PickUpMapDeepLinkHandler() }
        single { ShopDetailDeepLinkHandler() }
        single { ShopListDeepLinkHandler() }
        single { CategoryListDeepLinkHandler() }
    }
}
