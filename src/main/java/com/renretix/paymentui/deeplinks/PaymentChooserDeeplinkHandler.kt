/*
 * Routes a deep link whose host and path are payment and providerChooser to the payment chooser
 * screen. The link can come in app form ("/payment/providerChooser"), host-less form
 * ("//payment/providerChooser") or web form.
 */
package com.renretix.paymentui.deeplinks

import android.app.Activity
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.paymentui.view.activities.PaymentChooserActivity
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler

/**
 * payment/providerChooser: opens the payment provider chooser.
 */
@AppDeepLink("/${PaymentChooserDeeplinkHandler.DEEP_LINK_HOST}/${PaymentChooserDeeplinkHandler.DEEP_LINK_PATH}")
@NoHostDeepLink("//${PaymentChooserDeeplinkHandler.DEEP_LINK_HOST}/${PaymentChooserDeeplinkHandler.DEEP_LINK_PATH}")
@WebDeepLink("/${PaymentChooserDeeplinkHandler.DEEP_LINK_HOST}/${PaymentChooserDeeplinkHandler.DEEP_LINK_PATH}")
class PaymentChooserDeeplinkHandler : BaseDeeplinkHandler() {

    /**
     * Opens the chooser from the activity that received the link, with the intent
     * PaymentChooserActivity builds; no condition is checked first.
     */
    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        source.startActivity(PaymentChooserActivity.getIntent(source))
    }

    companion object {
        /**
         * The annotations' route templates use both constants, so they must stay compile-time
         * consts, and renaming either changes every matched path.
         */
        const val DEEP_LINK_HOST = "payment"
        const val DEEP_LINK_PATH = "providerChooser"
    }
}
