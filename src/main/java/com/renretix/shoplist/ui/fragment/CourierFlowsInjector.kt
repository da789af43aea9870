/*
 * Wraps a Koin lookup of CourierFlows in a () -> CourierFlows, so the caller fetches the
 * dependency only when it invokes the function.
 */
package com.renretix.shoplist.ui.fragment

import android.content.ComponentCallbacks
import com.renretix.commons.flows.courier.CourierFlows
import com.renretix.di.ext.getKoin
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CourierFlowsInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<CourierFlows> {
    /**
     * Goes straight to the root scope with the stored qualifier and parameters; Koin throws if no
     * matching definition exists.
     */
    override fun invoke(): CourierFlows = callbacks.getKoin()._scopeRegistry.rootScope.get(CourierFlows::class, qualifier, parameters)
}
