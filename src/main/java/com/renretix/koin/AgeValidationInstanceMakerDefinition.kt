/*
 * Builds an AgeValidationInstanceMaker for Koin from two scope-resolved states, the birthday-based
 * one and the binary one, passed in that order.
 */
package com.renretix.koin

import com.renretix.agevalidation.AgeValidationInstanceMaker
import com.renretix.agevalidation.AgeValidationStateBinary
import com.renretix.agevalidation.AgeValidationStateBirthday
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AgeValidationInstanceMakerDefinition : Function2<Scope, DefinitionParameters, AgeValidationInstanceMaker> {
    /**
     * Each call constructs a new maker, and whether Koin reuses it depends on how this definition
     * is registered; both states must be resolvable first.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AgeValidationInstanceMaker =
        AgeValidationInstanceMaker(scope.get<AgeValidationStateBirthday>(), scope.get<AgeValidationStateBinary>())
}
