/*
 * Adds a Koin factory that builds a new PickUpApiClient on every lookup.
 */
package com.renretix.shoplist.di

import org.koin.core.module.Module

internal object ApiClientModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.factory { PickUpApiClientFactory.invoke(this, it) }
    }
}
