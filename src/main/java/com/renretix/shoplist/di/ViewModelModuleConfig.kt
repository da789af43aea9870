package com.renretix.shoplist.di

import com.renretix.shoplist.businesslogic.viewmodels.LegacyShopListViewModel
import com.renretix.shoplist.businesslogic.viewmodels.PickUpCardViewModel
import com.renretix.shoplist.businesslogic.viewmodels.PickUpMapViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each view model is built by its definition object, which resolves its constructor arguments.
 */
val viewModelModule = module {
    viewModel(definition = PickUpCardViewModelDefinition)
    viewModel(definition = PickUpMapViewModelDefinition)
    viewModel(definition = LegacyShopListViewModelDefinition)
}
