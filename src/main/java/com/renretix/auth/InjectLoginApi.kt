/*
 * Supplies a LoginApi on demand, resolving it from Koin through the stored ComponentCallbacks.
 */
package com.renretix.auth

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.useraccount.v1.infrastructure.device.service.LoginApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectLoginApi(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    /**
     * Each call repeats the lookup with the stored qualifier and parameters; the result is typed
     * Any, so callers must cast it.
     */
    override operator fun invoke(): Any =
        callbacks.getKoin().get<LoginApi>(qualifier, parameters)
}
