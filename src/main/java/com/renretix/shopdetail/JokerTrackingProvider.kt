/*
 * Resolves JokerTracking from the application-wide Koin root scope on demand, through the Koin
 * instance reached from the ComponentCallbacks object.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks

import com.renretix.commons.flows.joker.JokerTracking
import com.renretix.di.ext.getKoin

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class JokerTrackingProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<JokerTracking> {
    /**
     * The qualifier and parameters are forwarded as given and decide which definition is used.
     */
    override fun invoke(): JokerTracking =
        callbacks.getKoin()._scopeRegistry.rootScope.get<JokerTracking>(JokerTracking::class, qualifier, parameters)
}
