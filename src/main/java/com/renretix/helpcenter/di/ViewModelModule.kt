/*
 * Registers the help center view model with Koin under its interface type.
 */
package com.renretix.helpcenter.di

import com.renretix.helpcenter.businesslogic.viewmodels.HelpCenterViewModel
import com.renretix.helpcenter.businesslogic.viewmodels.HelpCenterViewModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    // All three constructor arguments are resolved from the container by type.
    viewModel<HelpCenterViewModel> { HelpCenterViewModelImpl(get(), get(), get()) }
}
