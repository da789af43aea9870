/*
 * Registers checkout services and data sources with a Koin module. The object is itself a function
 * that takes a Module, and calling it adds the definitions to that module. Every entry is a
 * factory, so each injection builds a new instance. Its constructor arguments come from the same
 * container, by type or, for base URLs, by a named qualifier.
 */
package com.renretix.checkout.di

import com.renretix.checkout.services.apiclient.BillingApiClient
import com.renretix.checkout.services.apiclient.CheckoutRetrievers
import com.renretix.checkout.services.repositories.GetCheckoutConfiguration
import com.renretix.checkout.services.repositories.GetMarketingCampaignTracking
import com.renretix.checkout.services.repositories.GetRecentlyOrdered
import com.renretix.checkout.services.repositories.OrderTimesDataSource
import com.renretix.checkout.services.repositories.PostTermsAndConditions
import com.renretix.checkout.services.repositories.PutUserForCountry

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object CheckoutServiceModuleDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            // These arguments are positional, and each get() is resolved by the type of the
            // parameter it fills.
            factory { CheckoutRetrievers(get(), get(), get(), get()) }
            factory {
                GetCheckoutConfiguration(
                    billingApiClient = get(),
                    accessTokenService = get(),
                    checkoutTracker = get(),
                    appLogger = get()
                )
            }
            // Order history and the user-country update both use the base URL registered under
            // ORDER. Terms use SHOP and order times use LISTING. Each name must have a definition
            // elsewhere in the container, or resolution fails when the factory runs.
            factory { GetRecentlyOrdered(checkoutTracker = get(), baseUrl = get(named(NamedKeys.ORDER)), fetcher = get()) }
            factory { PostTermsAndConditions(fetcher = get(), baseUrl = get(named(NamedKeys.SHOP)), checkoutTracker = get()) }
            factory { GetMarketingCampaignTracking(checkoutTracker = get()) }
            factory { PutUserForCountry(fetcher = get(), baseUrl = get(named(NamedKeys.ORDER)), checkoutTracker = get()) }
            factory {
                OrderTimesDataSource(
                    checkOutTracker = get(),
                    fetcher = get(),
                    baseUrl = get(named(NamedKeys.LISTING)),
                    shopApi = get()
                )
            }
            factory { BillingApiClient(billingApi = get(), apiClientUtils = get(), tracker = get()) }
        }
    }
}
