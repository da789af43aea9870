/*
 * Koin definition that wraps the EventBus passed as the only definition parameter in a new
 * ComponentEventViewModel.
 */
package com.renretix.core.di

import com.renretix.core.backendframework.bus.EventBus
import com.renretix.core.backendframework.viewmodels.ComponentEventViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ComponentEventViewModelFactory : (Scope, DefinitionParameters) -> ComponentEventViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ComponentEventViewModel {
        // Only parameter 0 is read, and it must be an EventBus or the cast fails at runtime.
        val (bus: EventBus) = parameters
        return ComponentEventViewModel(bus)
    }
}
