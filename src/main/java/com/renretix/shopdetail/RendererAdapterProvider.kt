/*
 * Provides RendererAdapter lazily. Invoke looks the class up in the Koin container obtained from
 * callbacks with the stored qualifier and parameters, so declaration problems surface at the first
 * call rather than at construction.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class RendererAdapterProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?) : Function0<com.renretix.baseui.components.rendereradapter.RendererAdapter> {
    override fun invoke(): com.renretix.baseui.components.rendereradapter.RendererAdapter = callbacks.getKoin().get(com.renretix.baseui.components.rendereradapter.RendererAdapter::class, qualifier, parameters)
}
