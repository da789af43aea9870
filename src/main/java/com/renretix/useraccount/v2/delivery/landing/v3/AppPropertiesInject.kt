/*
 * Supplies AppProperties as a no-argument function: each invoke looks it up in the Koin root scope
 * with the stored qualifier and parameters, reaching Koin through the ComponentCallbacks.
 */
package com.renretix.useraccount.v2.delivery.landing.v3

import android.content.ComponentCallbacks
import com.renretix.commons.properties.AppProperties
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AppPropertiesInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AppProperties {
    override fun invoke(): AppProperties = callbacks.getKoin()._scopeRegistry.rootScope.get(qualifier, parameters)
}
