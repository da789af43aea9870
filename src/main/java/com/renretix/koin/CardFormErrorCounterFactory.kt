/*
 * Builds a CardFormErrorCounter for dependency injection; the object's function type matches a
 * Koin definition body taking a Scope and DefinitionParameters.
 */
package com.renretix.koin

import com.renretix.checkout.cardform.tracking.CardFormErrorCounter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CardFormErrorCounterFactory : Function2<Scope, DefinitionParameters, CardFormErrorCounter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CardFormErrorCounter = CardFormErrorCounter()
}
