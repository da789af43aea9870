/*
 * Provides a RendererAdapter from the Koin root scope through a no-argument function, passing on
 * the optional qualifier and parameters it was built with.
 */
package com.renretix.shoplist.ui.activity

import android.content.ComponentCallbacks
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class RendererAdapterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<RendererAdapter> {
    /**
     * Resolution happens per call, not at construction, so the provider can be created before the
     * adapter definition is usable.
     */
    override operator fun invoke(): RendererAdapter = callbacks.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.baseui.components.rendereradapter.RendererAdapter::class,
        qualifier,
        parameters
    )
}
