/*
 * Supplies Koin with a newly constructed PaymentState, using neither scope lookups nor definition
 * parameters.
 */
package com.renretix.koin

import com.renretix.models.models.payment.PaymentState
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentStateDefinition : (Scope, DefinitionParameters) -> PaymentState {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentState = PaymentState()
}
