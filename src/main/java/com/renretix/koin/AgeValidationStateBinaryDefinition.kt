/*
 * Creates the binary age-validation state from the scope's Session and CurrentState, the same two
 * inputs the birthday state uses.
 */
package com.renretix.koin

import com.renretix.agevalidation.AgeValidationStateBinary
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.CurrentState
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AgeValidationStateBinaryDefinition : Function2<Scope, DefinitionParameters, AgeValidationStateBinary> {
    /**
     * Session is passed first and CurrentState second, and both must already be resolvable from
     * the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AgeValidationStateBinary =
        AgeValidationStateBinary(scope.get<Session>(), scope.get<CurrentState>())
}
