/*
 * Supplies a UserSessionManager on demand, resolving it each time through the Koin instance
 * reached from the stored ComponentCallbacks.
 */
package com.renretix.auth

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.managers.usersession.UserSessionManager
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [UserSessionManager] from the Koin root scope.
 */

class InjectUserSessionManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    /**
     * Each call repeats the lookup with the stored qualifier and parameters; the result is typed
     * Any, so callers must cast it.
     */
    override operator fun invoke(): Any =
        callbacks.getKoin().get<UserSessionManager>(qualifier, parameters)

}
