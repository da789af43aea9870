/*
 * Provides ShopHeaderHelper from the Koin root scope as a Function0 so it can be resolved lazily,
 * unlike HeaderItemCreator, which comes from a lifecycle scope.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks

import com.renretix.di.ext.getKoin
import com.renretix.shopdetail.header.ShopHeaderHelper

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ShopHeaderHelperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ShopHeaderHelper> {
    /**
     * The optional qualifier and parameters are forwarded unchanged to the root-scope lookup.
     */
    override fun invoke(): ShopHeaderHelper =
        callbacks.getKoin()._scopeRegistry.rootScope.get<ShopHeaderHelper>(ShopHeaderHelper::class, qualifier, parameters)
}
