/*
 * Declares Koin view-model bindings for the shop list screens, each receiving an EventBus that the
 * caller passes in at lookup time.
 */
package com.renretix.shoplist.di.modules

import com.renretix.shoplist.alchemist.bus.EventBus
import com.renretix.shoplist.businesslogic.viewmodels.ShopListCategoriesViewModel
import com.renretix.shoplist.businesslogic.viewmodels.ShopListSearchViewModel
import com.renretix.shoplist.view.component.empty.EmptyComponentViewModel
import com.renretix.shoplist.view.component.pickup.PickUpViewModel
import com.renretix.shoplist.view.component.search.SearchViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

@ExperimentalCoroutinesApi
val shopListViewModelModule = module {
    // The destructured parameter means callers must supply the bus through parametersOf.
    viewModel { (bus: EventBus) -> ShopListSearchViewModel(bus) }
    viewModel { (bus: EventBus) -> SearchViewModel(bus) }
    viewModel { (bus: EventBus) -> PickUpViewModel(bus) }
    viewModel { (bus: EventBus) -> EmptyComponentViewModel(bus) }
    // get() resolves the first constructor argument from the Koin graph by its inferred type.
    viewModel { (bus: EventBus) -> ShopListCategoriesViewModel(get(), bus) }
}
