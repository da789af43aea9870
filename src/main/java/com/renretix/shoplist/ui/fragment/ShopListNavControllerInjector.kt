/*
 * Supplies a ShopListNavController from Koin through a deferred no-argument function, suitable for
 * a lazy property.
 */
package com.renretix.shoplist.ui.fragment

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.shoplist.navigation.controller.ShopListNavController
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Both qualifier and parameters may be null, meaning the default definition with no injection
 * arguments.
 */
class ShopListNavControllerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ShopListNavController> {
    /**
     * Resolves the controller from the root scope; whether repeated calls share one controller
     * depends on its Koin definition.
     */
    override fun invoke(): ShopListNavController = callbacks.getKoin()._scopeRegistry.rootScope.get(ShopListNavController::class, qualifier, parameters)
}
