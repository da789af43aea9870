/*
 * Registers the shared component event view model in a Koin module.
 */
package com.renretix.core.di

import org.koin.core.module.Module

internal object SharedViewModelsModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // As a Koin single, the EventBus given on first resolution is kept for later callers.
        module.single(definition = ComponentEventViewModelFactory)
    }
}
