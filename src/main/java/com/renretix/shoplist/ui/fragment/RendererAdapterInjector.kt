/*
 * Defers retrieving a RendererAdapter from Koin until this no-argument function is called.
 */
package com.renretix.shoplist.ui.fragment

import android.content.ComponentCallbacks
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.di.ext.getKoin
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * A null qualifier resolves the default adapter definition; a non-null one picks a named
 * definition.
 */
class RendererAdapterInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<RendererAdapter> {
    /**
     * Resolves from the root scope, so a factory definition gives each invocation its own adapter.
     */
    override fun invoke(): RendererAdapter = callbacks.getKoin()._scopeRegistry.rootScope.get(RendererAdapter::class, qualifier, parameters)
}
