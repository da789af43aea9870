/*
 * Koin definition that creates a BestSellerFwfManager, taking its fwfExecutor from the scope
 * passed in.
 */
package com.renretix.detail.di

import com.renretix.detail.views.viewmodel.BestSellerFwfManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BestSellerFwfManagerDefinition : (Scope, DefinitionParameters) -> BestSellerFwfManager {

    /**
     * Resolution by type fails if no definition provides the executor.
     */
    override fun invoke(scope: Scope, parameter: DefinitionParameters): BestSellerFwfManager = BestSellerFwfManager(
        fwfExecutor = scope.get()
    )
}
