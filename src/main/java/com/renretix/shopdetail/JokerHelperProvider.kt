/*
 * Looks up JokerHelper in the Koin root scope whenever invoked; the type matches a Function0
 * initializer for lazy injection.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks

import com.renretix.commons.flows.joker.JokerHelper
import com.renretix.di.ext.getKoin

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class JokerHelperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<JokerHelper> {
    /**
     * Each invoke repeats the lookup, so sharing depends on whether JokerHelper is declared as a
     * single or a factory.
     */
    override fun invoke(): JokerHelper =
        callbacks.getKoin()._scopeRegistry.rootScope.get<JokerHelper>(JokerHelper::class, qualifier, parameters)
}
