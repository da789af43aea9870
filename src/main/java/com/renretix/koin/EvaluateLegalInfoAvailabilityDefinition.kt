/*
 * Koin definition function that creates EvaluateLegalInfoAvailability and gives it the FwfExecutor
 * resolved from the calling scope as its only dependency.
 */
package com.renretix.koin

import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.legal.EvaluateLegalInfoAvailability
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EvaluateLegalInfoAvailabilityDefinition : Function2<Scope, DefinitionParameters, EvaluateLegalInfoAvailability> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EvaluateLegalInfoAvailability {
        // A missing FwfExecutor binding makes this resolution fail.
        return EvaluateLegalInfoAvailability(
            scope.get<FwfExecutor>()
        )
    }
}
