/*
 * Exposes AgeValidationStatus by wrapping whatever AgeValidationState the scope resolves in
 * AgeValidationStatusImp.
 */
package com.renretix.koin

import com.renretix.agevalidation.AgeValidationState
import com.renretix.agevalidation.AgeValidationStatusImp
import com.renretix.detail.entities.ui.AgeValidationStatus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AgeValidationStatusDefinition : Function2<Scope, DefinitionParameters, AgeValidationStatus> {
    /**
     * The lookup asks for the AgeValidationState type itself, so a definition bound to that type
     * must exist in the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AgeValidationStatus =
        AgeValidationStatusImp(scope.get<AgeValidationState>())
}
