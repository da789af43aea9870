/*
 * Wraps the Koin root-scope lookup of an EmptySearchRenderer in a no-argument function, carrying
 * the optional qualifier and parameters given at construction.
 */
package com.renretix.shoplist.ui.activity

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.home.ui.component.empty.EmptySearchRenderer
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class EmptySearchRendererProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<EmptySearchRenderer> {
    /**
     * The lookup is deferred until invoke, so building this provider does not require the renderer
     * definition to exist yet.
     */
    override operator fun invoke(): EmptySearchRenderer = callbacks.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.home.ui.component.empty.EmptySearchRenderer::class,
        qualifier,
        parameters
    )
}
