/*
 * Supplies a CheckCodeViewModel built with no arguments; neither the scope nor the definition
 * parameters are consulted.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.renretix.useraccount.v1.delivery.emailValidation.CheckCodeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckCodeViewModelDefinition : (Scope, DefinitionParameters) -> CheckCodeViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckCodeViewModel =
        CheckCodeViewModel()
}
