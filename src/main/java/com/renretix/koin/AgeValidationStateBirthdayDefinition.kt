/*
 * Creates the birthday-based age-validation state from the scope's Session and CurrentState,
 * matching the binary state's inputs.
 */
package com.renretix.koin

import com.renretix.agevalidation.AgeValidationStateBirthday
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.CurrentState
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AgeValidationStateBirthdayDefinition : Function2<Scope, DefinitionParameters, AgeValidationStateBirthday> {
    /**
     * The constructor takes them positionally as Session then CurrentState, and each is looked up
     * on every invoke.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AgeValidationStateBirthday =
        AgeValidationStateBirthday(scope.get<Session>(), scope.get<CurrentState>())
}
