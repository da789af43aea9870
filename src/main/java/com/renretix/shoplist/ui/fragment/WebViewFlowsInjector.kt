/*
 * Defers fetching WebViewFlows from Koin until this no-argument function is called.
 */
package com.renretix.shoplist.ui.fragment

import android.content.ComponentCallbacks
import com.renretix.commons.flows.WebViewFlows
import com.renretix.di.ext.getKoin
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The component only reaches Koin; qualifier and parameters are forwarded as given.
 */
class WebViewFlowsInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<WebViewFlows> {
    /**
     * Looks up the root scope each call; Koin throws if WebViewFlows has no definition.
     */
    override fun invoke(): WebViewFlows = callbacks.getKoin()._scopeRegistry.rootScope.get(WebViewFlows::class, qualifier, parameters)
}
