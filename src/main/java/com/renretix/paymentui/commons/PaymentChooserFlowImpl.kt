/*
 * Builds the chooser's deep link from its handler's host and path constants and passes it to the
 * router, with the calling activity as the starting point; what opens then depends on how the
 * router resolves that link.
 */
package com.renretix.paymentui.commons

import android.app.Activity
import com.renretix.paymentui.deeplinks.PaymentChooserDeeplinkHandler
import com.renretix.routing.businesslogic.DeeplinkBuilder
import com.renretix.routing.businesslogic.DeeplinkRouter

/**
 * Goes to the chooser through its deep link, so [PaymentChooserDeeplinkHandler] opens it.
 */
class PaymentChooserFlowImpl(private val deeplinkRouter: DeeplinkRouter) : PaymentChooserFlow {

    override fun goToPaymentChooser(sourceActivity: Activity) {
        val deeplink = DeeplinkBuilder()
            .host(PaymentChooserDeeplinkHandler.DEEP_LINK_HOST)
            .path(PaymentChooserDeeplinkHandler.DEEP_LINK_PATH)
            .build(false)
        deeplinkRouter.resolveDeeplink(sourceActivity, deeplink, false)
    }
}
