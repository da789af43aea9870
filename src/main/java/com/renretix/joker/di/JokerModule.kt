/*
 * Declares the joker's Koin bindings. The interfaces the commons flows ask for (JokerHelper,
 * JokerHandler, JokerViews, JokerTracking) are bound to their implementations. The repository,
 * adapter, renderers, alarm manager and view model are provided under their own types. Every get()
 * is resolved from the container by type.
 */
package com.renretix.joker.di

import com.renretix.commons.flows.joker.JokerHandler
import com.renretix.commons.flows.joker.JokerHelper
import com.renretix.commons.flows.joker.JokerTracking
import com.renretix.commons.flows.joker.JokerViews
import com.renretix.joker.businesslogic.handlers.JokerHandlerImpl
import com.renretix.joker.businesslogic.helpers.JokerHelperImpl
import com.renretix.joker.businesslogic.managers.JokerAlarmManager
import com.renretix.joker.businesslogic.tracking.JokerTrackingImpl
import com.renretix.joker.businesslogic.viewmodels.JokerViewModel
import com.renretix.joker.commons.JokerViewsImpl
import com.renretix.joker.services.repositories.JokerRepository
import com.renretix.joker.view.adapter.OffersAdapter
import com.renretix.joker.view.renderers.JokerFinishRender
import com.renretix.joker.view.renderers.JokerOffersRender
import com.renretix.servicecore.koin.NetworkModule
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The joker: its offers service, the helper and handler the shop detail and checkout ask for, its
 * views, tracking, the home screen's renderers, alarm and view model.
 */
val jokerModule: Module = module {
    // The repository takes two Schedulers, which Koin tells apart only by the NAMED_IO and
    // NAMED_THREAD qualifiers. Their order must match the constructor's ioScheduler and
    // threadScheduler parameters.
    single { JokerRepository(get(), get(), get(), get(named(NetworkModule.NAMED_IO)), get(named(NetworkModule.NAMED_THREAD))) }
    single<JokerHelper> { JokerHelperImpl(androidContext(), get(), get(), get(), get(), get()) }
    single<JokerHandler> { JokerHandlerImpl(get(), get(), get()) }
    // Each factory below builds a new instance on every request. The single repository, helper and
    // handler above are shared instead.
    factory<JokerViews> { JokerViewsImpl(get()) }
    factory<JokerTracking> { JokerTrackingImpl(get(), get(), get(), get(), get()) }
    factory { OffersAdapter() }
    factory { JokerOffersRender(get()) }
    factory { JokerFinishRender() }
    factory { JokerAlarmManager() }
    viewModel { JokerViewModel(get(), get(), get()) }
}
