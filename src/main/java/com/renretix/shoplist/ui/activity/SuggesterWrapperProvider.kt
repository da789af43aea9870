/*
 * Provides the SuggesterWrapper from the Koin root scope through a no-argument function, using the
 * optional qualifier and parameters given at construction.
 */
package com.renretix.shoplist.ui.activity

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.suggester.view.wrapper.SuggesterWrapper
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SuggesterWrapperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<SuggesterWrapper> {
    /**
     * Resolution is deferred to each invoke, so the wrapper definition needs to be registered only
     * by the first call.
     */
    override operator fun invoke(): SuggesterWrapper = callbacks.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.suggester.view.wrapper.SuggesterWrapper::class,
        qualifier,
        parameters
    )
}
