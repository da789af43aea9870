package com.renretix.shoplist.di

import com.renretix.shoplist.businesslogic.viewmodels.LegacyShopListViewModel
import com.renretix.shoplist.businesslogic.viewmodels.PickUpCardViewModel
import com.renretix.shoplist.businesslogic.viewmodels.PickUpMapViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each entry is built through Koin's viewModel DSL, and none of them needs constructor arguments.
 */
val viewModelModule = module {
    viewModel { PickUpCardViewModel() }
    viewModel { PickUpMapViewModel() }
    viewModel { LegacyShopListViewModel() }
}
