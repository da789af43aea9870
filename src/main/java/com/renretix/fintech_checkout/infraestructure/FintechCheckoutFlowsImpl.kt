/*
 * Opens the checkout start screen. It builds a deeplink with host checkout, path start and the
 * caller's origin as a query parameter, then hands it to the router taken from the global Koin
 * container.
 */
package com.renretix.fintech_checkout.infraestructure

import android.app.Activity
import com.renretix.commons.flows.checkout.FintechCheckoutFlows
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.routing.businesslogic.DeeplinkBuilder
import com.renretix.routing.businesslogic.DeeplinkRouter

class FintechCheckoutFlowsImpl : FintechCheckoutFlows {

    /**
     * The router is resolved once, when the instance is constructed, so the global Koin context
     * must already be started by then.
     */
    private var deepLinkRouter: DeeplinkRouter = PeyaGlobalContext.get().koin.get()

    override fun goToCheckout(sourceActivity: Activity, origin: String) {
        val deeplink = DeeplinkBuilder()
            .host("checkout")
            .path("start")
            .queryParam("origin", origin)
            .build(false)
        deepLinkRouter.resolveDeeplink(sourceActivity, deeplink, false)
    }

}
