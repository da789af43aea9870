/*
 * Resolves a SuggesterAdapter from the Koin root scope whenever invoked, supplying the stored
 * optional qualifier and parameters, so it can serve as a lazy factory.
 */
package com.renretix.shoplist.ui.activity

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.suggester.view.adapter.SuggesterAdapter
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SuggesterAdapterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<SuggesterAdapter> {
    /**
     * Nothing is cached, so each call repeats the lookup and may create a new instance.
     */
    override operator fun invoke(): SuggesterAdapter = callbacks.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.suggester.view.adapter.SuggesterAdapter::class,
        qualifier,
        parameters
    )
}
