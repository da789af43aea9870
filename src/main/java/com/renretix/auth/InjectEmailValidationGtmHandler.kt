/*
 * Supplies an EmailValidationGTMHandler on demand, resolving it each time through the Koin
 * instance reached from the stored ComponentCallbacks.
 */
package com.renretix.auth

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.useraccount.v1.delivery.utils.tracking.EmailValidationGTMHandler
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [EmailValidationGTMHandler] from the Koin root scope.
 */

class InjectEmailValidationGtmHandler(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    /**
     * Each call repeats the lookup with the stored qualifier and parameters; a null qualifier
     * selects the unqualified definition, and the result must be cast from Any.
     */
    override operator fun invoke(): Any =
        callbacks.getKoin().get<EmailValidationGTMHandler>(qualifier, parameters)

}
