/*
 * Declares the Koin definitions of the fintech checkout feature and groups them into all, which
 * FintechCheckoutDI loads at startup. Constructor arguments filled by get() must be defined
 * somewhere in the running Koin graph, either in these modules or in ones loaded elsewhere.
 */
package com.renretix.fintech_checkout.delivery.di

import com.renretix.commons.flows.checkout.FintechCheckoutFlows
import com.renretix.fintech_checkout.delivery.checkout.CVVRequestViewModel
import com.renretix.fintech_checkout.delivery.checkout.CheckoutDetailsViewModel
import com.renretix.fintech_checkout.delivery.deeplinks.FintechCheckoutDeeplinkHandler
import com.renretix.fintech_checkout.domain.actions.StartCheckout
import com.renretix.fintech_checkout.domain.tracking.FintechCheckoutTracking
import com.renretix.fintech_checkout.infraestructure.FintechCheckoutFlowsImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object FintechCheckoutModules {

    private val viewModels = module {
        // viewModel ties each instance to its ViewModelStoreOwner, so the same owner gets the same
        // instance back across configuration changes.
        viewModel {
            CVVRequestViewModel()
        }

        viewModel {
            CheckoutDetailsViewModel(
                checkoutStateRepository = get(),
                locationDataRepository = get()
            )
        }
    }

    private val navigation = module {
        // Bound to the interface type so that get() requests for FintechCheckoutFlows, such as
        // checkoutFlows below, resolve to this one shared implementation.
        single<FintechCheckoutFlows> {
            FintechCheckoutFlowsImpl()
        }

        single {
            FintechCheckoutDeeplinkHandler(
                fwfExecutor = get(),
                navigationUtils = get(),
                checkoutFlows = get(),
                paymentState = get(),
                checkoutState = get(),
                locationRepo = get(),
                startCheckout = get()
            )
        }
    }

    private val actions = module {
        // factory builds a new StartCheckout on every resolution, unlike the single definitions
        // here.
        factory {
            StartCheckout(get())
        }
    }

    private val tracking = module {
        single {
            FintechCheckoutTracking()
        }
    }

    /**
     * Modules may depend on each other, for example the deeplink handler in navigation gets its
     * StartCheckout from actions.
     */
    val all = listOf(
        viewModels,
        actions,
        navigation,
        tracking
    )
}
