/*
 * Obtains a ShopsSwimLaneRenderer from the Koin root scope on demand, with the optional qualifier
 * and parameters captured at construction passed straight through.
 */
package com.renretix.shoplist.ui.activity

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.home.ui.component.shop.renderer.ShopsSwimLaneRenderer
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ShopsSwimLaneRendererProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<ShopsSwimLaneRenderer> {
    /**
     * The lookup is not done in the constructor, so creating this provider does not resolve or
     * validate the renderer definition.
     */
    override operator fun invoke(): ShopsSwimLaneRenderer = callbacks.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.home.ui.component.shop.renderer.ShopsSwimLaneRenderer::class,
        qualifier,
        parameters
    )
}
