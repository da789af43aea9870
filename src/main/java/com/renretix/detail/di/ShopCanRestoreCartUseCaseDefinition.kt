/*
 * Koin definition that builds ShopCanRestoreCart with its one constructor argument resolved from
 * the scope by type; parameters go unused.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.usecases.ShopCanRestoreCart
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShopCanRestoreCartUseCaseDefinition : Function2<Scope, DefinitionParameters, ShopCanRestoreCart> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShopCanRestoreCart = ShopCanRestoreCart(scope.get())
}
