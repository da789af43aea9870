/*
 * Koin definition that builds OneClickManagerImpl from five scope-resolved dependencies and
 * exposes it as OneClickManager.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.manager.OneClickManagerImpl
import com.renretix.detail.businesslogic.manager.interfaces.OneClickManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OneClickManagerDefinition: (Scope, DefinitionParameters) -> OneClickManager {
    /**
     * The arguments are named, so their order here need not match the constructor, and each one is
     * resolved by type from the scope.
     */
    override fun invoke(scope: Scope, parameter: DefinitionParameters): OneClickManager = OneClickManagerImpl(
        getProductOptionsUseCases = scope.get(),
        addProductUseCases = scope.get(),
        getCartStateUseCase = scope.get(),
        findShopById = scope.get(),
        getProductQuantity = scope.get()
    )
}
