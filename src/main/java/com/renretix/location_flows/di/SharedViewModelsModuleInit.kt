/*
 * Registers the autocomplete view model in a Koin module as a factory built by
 * AutoCompleteViewModelFactory.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.viewmodels.autocomplete.AutoCompleteViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.module.Module

internal object SharedViewModelsModuleInit : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        val definition = module.factory<AutoCompleteViewModel>(definition = AutoCompleteViewModelFactory)
        // Flagging the definition as a view model lets Koin's Android lookups resolve it.
        definition.setIsViewModel()
    }
}
