@file:JvmName("ModulesKt")

package com.renretix.detail.di

import com.renretix.detail.businesslogic.viewmodel.GetSavedCartViewModel
import com.renretix.detail.businesslogic.viewmodel.GroceriesShopDetailViewModel
import com.renretix.detail.businesslogic.viewmodel.HeaderViewModel
import com.renretix.detail.businesslogic.viewmodel.IdentityCardValidationViewModel
import com.renretix.detail.businesslogic.viewmodel.OneClickToAddViewModel
import com.renretix.detail.businesslogic.viewmodel.RestaurantShopDetailViewModel
import com.renretix.detail.businesslogic.viewmodel.SeeOrderViewModel
import com.renretix.detail.businesslogic.viewmodel.ShopDemandViewModel
import com.renretix.detail.businesslogic.viewmodel.ShopDetailShelveViewModel
import com.renretix.detail.businesslogic.viewmodel.SkuLimitViewModel
import com.renretix.detail.businesslogic.viewmodel.SuggestionViewModel
import com.renretix.detail.views.sectiongrid.viewmodel.SectionsListViewModel
import com.renretix.detail.views.shopdetail.ShopDetailViewModel
import com.renretix.detail.views.viewmodel.BestSellerCarouselViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

/**
 * A dependency with no definition fails only when its view model is requested, not at startup.
 */
val viewModelModule = module {
    viewModelOf(::GroceriesShopDetailViewModel)
    viewModelOf(::HeaderViewModel)
    viewModelOf(::ShopDetailShelveViewModel)
    viewModelOf(::SuggestionViewModel)
    viewModelOf(::SeeOrderViewModel)
    viewModelOf(::ShopDemandViewModel)
    viewModelOf(::BestSellerCarouselViewModel)
    // Unlike the viewModelOf entries, the get() calls here are written by hand. Each one is
    // resolved from Koin by the type of the constructor parameter in that position, so a changed
    // constructor signature must be mirrored here.
    viewModel {
        OneClickToAddViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // Same rule for SkuLimitViewModel's two parameters.
    viewModel { SkuLimitViewModel(get(), get()) }
    viewModelOf(::RestaurantShopDetailViewModel)
    viewModelOf(::GetSavedCartViewModel)
    viewModelOf(::IdentityCardValidationViewModel)
    viewModelOf(::SectionsListViewModel)
    viewModelOf(::ShopDetailViewModel)
}
