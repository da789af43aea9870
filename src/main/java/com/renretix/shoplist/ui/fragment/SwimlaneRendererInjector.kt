/*
 * Provides a SwimlaneRenderer from Koin on demand, as a () -> SwimlaneRenderer usable for lazy
 * injection.
 */
package com.renretix.shoplist.ui.fragment

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.shoplist.cells.swimlane.SwimlaneRenderer
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * A null qualifier targets the unnamed renderer definition; parameters are evaluated only at
 * lookup time.
 */
class SwimlaneRendererInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<SwimlaneRenderer> {
    /**
     * Resolves from the root scope on each call, so a factory definition gives a new renderer
     * every time.
     */
    override fun invoke(): SwimlaneRenderer = callbacks.getKoin()._scopeRegistry.rootScope.get(SwimlaneRenderer::class, qualifier, parameters)
}
