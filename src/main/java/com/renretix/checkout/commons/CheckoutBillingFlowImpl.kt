/*
 * Opens the billing screen by building a checkout/billing deeplink with the country and partner
 * ids and handing it to the injected router from the caller's activity.
 */
package com.renretix.checkout.commons

import android.app.Activity

import com.renretix.commons.flows.checkout.CheckoutBillingFlow
import com.renretix.routing.businesslogic.DeeplinkBuilder
import com.renretix.routing.businesslogic.DeeplinkRouter

class CheckoutBillingFlowImpl(private val deeplinkRouter: DeeplinkRouter) : CheckoutBillingFlow {

    override fun goToCheckOutBilling(sourceActivity: Activity, countryId: Long, partnerId: Long) {
        // Both ids go out as decimal text; BillingDeeplinkHandler parses them back and rejects a
        // zero or unparsable value.
        DeeplinkBuilder()
            .host("checkout")
            .path("billing")
            .queryParam("countryId", countryId.toString())
            .queryParam("partnerId", partnerId.toString())
            .build(false)
            .let{ deeplinkRouter.resolveDeeplink(sourceActivity, it, false) }
    }

}
