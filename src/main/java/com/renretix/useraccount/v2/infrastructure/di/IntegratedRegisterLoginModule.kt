package com.renretix.useraccount.v2.infrastructure.di

import com.renretix.countryselection.delivery.CountrySelectionEvents
import com.renretix.countryselection.delivery.RxCountrySelectionEvents
import com.renretix.countryselection.delivery.UserCountrySelectionViewModel
import com.renretix.countryselection.domain.actions.GetSelectableCountries
import com.renretix.useraccount.v2.domain.flag.FlagUrlBuilder
import com.renretix.useraccount.v2.domain.service.BuildInfoProvider
import com.renretix.useraccount.v2.infrastructure.services.MainAppBuildInfoProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module of the integrated register/login (v2) screens and the country selection they open.
 */
val integratedRegisterLoginModule = module {
    // One bus for the whole app: the screen that opens the country sheet hears the pick.
    single<CountrySelectionEvents> { RxCountrySelectionEvents() }
    single<BuildInfoProvider> { MainAppBuildInfoProvider(get()) }
    factory { FlagUrlBuilder(get()) }
    factory { GetSelectableCountries(get(), get()) }
    viewModel { UserCountrySelectionViewModel(get(), get()) }
}
