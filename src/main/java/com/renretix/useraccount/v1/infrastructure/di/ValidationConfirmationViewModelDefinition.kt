/*
 * Supplies a ValidationConfirmationViewModel with the phone validation tracking handler from the
 * scope, the same handler type that the phone validation view model receives.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.renretix.useraccount.v1.delivery.phoneValidation.ValidationConfirmationViewModel
import com.renretix.useraccount.v1.delivery.utils.tracking.PhoneValidationGTMHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ValidationConfirmationViewModelDefinition : (Scope, DefinitionParameters) -> ValidationConfirmationViewModel {
    /**
     * Definition parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ValidationConfirmationViewModel =
        ValidationConfirmationViewModel(
            tracking = scope.get<PhoneValidationGTMHandler>(),
        )
}
