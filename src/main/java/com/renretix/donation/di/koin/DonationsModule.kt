/*
 * Registers the donation feature's objects with Koin: the service interface, the three calls built
 * on it, tracking, checkout, repositories, view models and views. A factory entry builds a new
 * object on each lookup, a single entry keeps one per container, and the viewModel entry is held
 * by the requesting ViewModelStoreOwner. Every constructor argument is resolved by type with
 * get(), so adding or reordering a constructor parameter means changing the matching line here.
 */
package com.renretix.donation.di.koin

import com.renretix.commons.flows.donations.DonationCheckoutInteraction
import com.renretix.commons.flows.donations.DonationCheckoutManager
import com.renretix.commons.flows.donations.DonationViews
import com.renretix.commons.flows.donations.DonationsCheckoutTracking
import com.renretix.donation.businesslogic.managers.DonationCheckoutInteractionImpl
import com.renretix.donation.businesslogic.managers.DonationCheckoutManagerImpl
import com.renretix.donation.businesslogic.repositories.DonationRepository
import com.renretix.donation.businesslogic.repositories.DonationRepositoryImpl
import com.renretix.donation.businesslogic.repositories.SharedDonationsRepository
import com.renretix.donation.businesslogic.tracking.DonationsTracking
import com.renretix.donation.businesslogic.viewmodels.DonationActionViewModel
import com.renretix.donation.businesslogic.viewmodels.MakeDonationViewModel
import com.renretix.donation.services.apiclient.DonationsRetrievers
import com.renretix.donation.services.repositories.GetCampaigns
import com.renretix.donation.services.repositories.GetDonationInfo
import com.renretix.donation.services.repositories.SendDonation
import com.renretix.donation.view.customviews.DonationViewsImpl
import com.renretix.servicecore.internal.core.ApiClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val donationsModule = module {
    factory<DonationsRetrievers> {
        // The service implementation is built by the ApiClient from this module's container;
        // DonationsRetrievers::getCampaigns is passed together with the interface class.
        get<ApiClient>().create(DonationsRetrievers::class, DonationsRetrievers::getCampaigns)
    }
    factory { GetCampaigns(get()) }
    factory { GetDonationInfo(get()) }
    factory { SendDonation(get()) }
    // One for the app, so the checkout's events read the donation screens' last action.
    single { DonationsTracking() }
    // Resolves to the DonationsTracking single, so both types share one object and its state.
    single<DonationsCheckoutTracking> { get<DonationsTracking>() }
    single<DonationCheckoutManager> { DonationCheckoutManagerImpl(get()) }
    // A new interaction on each lookup, built from four arguments that are each resolved by type.
    factory<DonationCheckoutInteraction> { DonationCheckoutInteractionImpl(get(), get(), get(), get()) }
    // Singles: the chosen donation and its change notices are shared by checkout and the
    // donation screens.
    single { SharedDonationsRepository() }
    single<DonationRepository> { DonationRepositoryImpl(get(), get(), get(), get(), get(), get()) }
    factory { DonationActionViewModel(get(), get(), get(), get()) }
    // Declared with viewModel, so the instance lives as long as its owner's ViewModelStore, across
    // configuration changes.
    viewModel { MakeDonationViewModel(get(), get(), get(), get(), get()) }
    factory<DonationViews> { DonationViewsImpl() }
}
