/*
 * Resolves AppProperties from Koin's root scope on demand, passing along the optional qualifier
 * and parameters.
 */
package com.renretix.wallet.delivery.corporate

import android.content.ComponentCallbacks
import com.renretix.commons.properties.AppProperties
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AppPropertiesProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : () -> AppProperties {
    /**
     * Nothing is cached, so each invoke repeats the root-scope lookup.
     */
    override fun invoke(): AppProperties = callbacks.getKoin()._scopeRegistry
        .rootScope.get(AppProperties::class, qualifier, parameters)
}
