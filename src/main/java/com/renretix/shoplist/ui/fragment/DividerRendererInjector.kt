/*
 * Provides a DividerRenderer from Koin on demand as a Function0, so it can back a lazy property.
 */
package com.renretix.shoplist.ui.fragment

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.home.ui.component.renderer.DividerRenderer
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Holds the lookup inputs; a null qualifier means the default, unnamed DividerRenderer definition.
 */
class DividerRendererInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<DividerRenderer> {
    /**
     * Resolves from the root scope, so the result is not tied to the lifecycle of the calling
     * component's scope.
     */
    override fun invoke(): DividerRenderer = callbacks.getKoin()._scopeRegistry.rootScope.get(DividerRenderer::class, qualifier, parameters)
}
