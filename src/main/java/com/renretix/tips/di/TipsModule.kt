/*
 * Registers the tips feature's Koin bindings. The factory entries build a new object on every
 * lookup, the single entry shares one TipCheckOutViewModel, and viewModel ties CustomTipViewModel
 * to an Android ViewModel owner. Each get() is resolved by the type of the constructor parameter
 * at creation time, so every dependency must be declared in some loaded module.
 */
package com.renretix.tips.di

import com.renretix.commons.flows.tips.TipCheckoutHelper
import com.renretix.commons.flows.tips.TipViews
import com.renretix.tips.businesslogic.managers.DataConverter
import com.renretix.tips.businesslogic.tracking.TipsTracking
import com.renretix.tips.businesslogic.viewmodels.CustomTipViewModel
import com.renretix.tips.businesslogic.viewmodels.TipCheckOutViewModel
import com.renretix.tips.businesslogic.viewmodels.TipCheckoutTotalAmountViewModel
import com.renretix.tips.businesslogic.viewmodels.TipRiderReviewViewModel
import com.renretix.tips.commons.SampleFlows
import com.renretix.tips.commons.SampleFlowsImpl
import com.renretix.tips.commons.TipCheckoutHelperImpl
import com.renretix.tips.commons.TipViewsImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val tipsModule = module {
    factory { TipsTracking() }
    factory { DataConverter() }
    factory<TipViews> { TipViewsImpl() }
    factory<SampleFlows> { SampleFlowsImpl() }
    // One checkout widget view model, so the helper reloads the configuration the widget shows.
    single { TipCheckOutViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // The lazy delays resolving the view model until the helper first reads it, and then yields
    // the shared single.
    factory<TipCheckoutHelper> { TipCheckoutHelperImpl(get(), get(), lazy { get<TipCheckOutViewModel>() }) }
    factory { TipCheckoutTotalAmountViewModel(get()) }
    factory { TipRiderReviewViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { CustomTipViewModel(get(), get()) }
}
