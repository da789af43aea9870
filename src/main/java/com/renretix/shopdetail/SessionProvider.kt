/*
 * Gets the Session from the Koin root scope on demand, so it can serve as a deferred initializer
 * for an Android component.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks

import com.renretix.di.ext.getKoin
import com.renretix.models.models.Session

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SessionProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Session> {
    /**
     * Every call repeats the lookup, so whether callers share one Session depends on its Koin
     * definition.
     */
    override fun invoke(): Session =
        callbacks.getKoin()._scopeRegistry.rootScope.get<Session>(Session::class, qualifier, parameters)
}
