/*
 * Wraps resolution of PickUpFlow from Koin in a function object, deferring the lookup until it is
 * invoked.
 */
package com.renretix.shoplist.ui.fragment

import android.content.ComponentCallbacks
import com.renretix.commons.flows.shopping.pickup.PickUpFlow
import com.renretix.di.ext.getKoin
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Qualifier and parameters are both optional and handed to Koin as they are.
 */
class PickUpFlowInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PickUpFlow> {
    /**
     * Resolves from the root scope on every call; Koin throws if PickUpFlow has no definition.
     */
    override fun invoke(): PickUpFlow = callbacks.getKoin()._scopeRegistry.rootScope.get(PickUpFlow::class, qualifier, parameters)
}
