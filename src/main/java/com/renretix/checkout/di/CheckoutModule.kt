/*
 * Declares the Koin dependency-injection modules for checkout: the screen module built from
 * CheckoutModuleBlock, a repository module and a service module. Each constructor argument is
 * filled by get(), which resolves by type, so every needed type must be registered in some loaded
 * module. A single gives one shared instance per container, while a factory builds a new one on
 * every request.
 */
package com.renretix.checkout.di

import com.renretix.checkout.services.apiclient.BillingApiClient
import com.renretix.checkout.services.apiclient.BillingApiClientImpl
import com.renretix.checkout.services.apiclient.CheckoutRetrievers
import com.renretix.checkout.services.repositories.CheckoutDynamicRepository
import com.renretix.checkout.services.repositories.CheckoutDynamicRepositoryImpl
import com.renretix.checkout.services.repositories.CheckoutFwfDataSource
import com.renretix.checkout.services.repositories.CheckoutFwfRepository
import com.renretix.checkout.services.repositories.CheckoutRepository
import com.renretix.checkout.services.repositories.GetCheckoutConfiguration
import com.renretix.checkout.services.repositories.GetMarketingCampaignTracking
import com.renretix.checkout.services.repositories.GetRecentlyOrdered
import com.renretix.checkout.services.repositories.OrderTimesDataSource
import com.renretix.checkout.services.repositories.OrderTimesDataSourceImp
import com.renretix.checkout.services.repositories.PostTermsAndConditions
import com.renretix.checkout.services.repositories.PutUserForCountry
import com.renretix.presenters.checkout.recentlyordered.RecentlyOrderedValidator
import com.renretix.services.marketingcampaigntrackingmanager.MarketingCampaignTrackingWrapper
import org.koin.dsl.module

/**
 * The checkout screen's view models, presenters, handlers and flows (see CheckoutModuleBlock).
 */
val checkoutModule = module(moduleDeclaration = CheckoutModuleBlock)

val repositoryModule = module {
    single(definition = CheckoutRepositoryDefinition)
    single(definition = CheckoutFwfDataSourceDefinition)
    factory { CheckoutFwfRepository(get()) }
    // Bound to the interface type, so consumers asking for CheckoutDynamicRepository receive the
    // Impl, but a request for CheckoutDynamicRepositoryImpl itself finds no definition.
    factory<CheckoutDynamicRepository> { CheckoutDynamicRepositoryImpl(get()) }
}

val serviceModule = module {
    single { CheckoutRetrievers(get(), get()) }
    // These use-case classes are factories, so each injection point gets its own instance.
    factory { GetCheckoutConfiguration(get()) }
    factory { GetRecentlyOrdered(get()) }
    factory { PostTermsAndConditions(get()) }
    factory { GetMarketingCampaignTracking(get()) }
    factory { PutUserForCountry(get()) }
    // Registered under the interface type, so every consumer of OrderTimesDataSource or
    // BillingApiClient shares one implementation instance.
    single<OrderTimesDataSource> { OrderTimesDataSourceImp(get()) }
    single<BillingApiClient> { BillingApiClientImpl(get(), get()) }
    // the legacy send-order presenter's (SendOrderStepsPresenterDefinition) validator and campaign tracking
    factory { RecentlyOrderedValidator() }
    factory { MarketingCampaignTrackingWrapper(get()) }
}
