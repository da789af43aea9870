/*
 * Koin factory for CheckoutTracking; it takes nothing from the scope or the parameters and
 * constructs a new tracker on every invoke.
 */
package com.renretix.koin

import com.renretix.paymentmethods.tracking.CheckoutTracking
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckoutTrackingDefinition : Function2<Scope, DefinitionParameters, CheckoutTracking> {

    override fun invoke(scope: Scope,
                        parameters: DefinitionParameters): CheckoutTracking {
        return CheckoutTracking()
    }
}
