/*
 * Resolves a DividerRenderer from the Koin root scope on demand, passing the stored optional
 * qualifier and parameters through unchanged, so callers get a plain no-argument factory.
 */
package com.renretix.shoplist.ui.activity

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.home.ui.component.renderer.DividerRenderer
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DividerRendererProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<DividerRenderer> {
    /**
     * Nothing is cached here, so each call repeats the root-scope lookup and returns whatever that
     * definition yields.
     */
    override operator fun invoke(): DividerRenderer = callbacks.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.home.ui.component.renderer.DividerRenderer::class,
        qualifier,
        parameters
    )
}
