/*
 * Handles the checkout/billing deeplink for logged-in users, choosing between the dynamic billing
 * screen and the older billing navigation by a remote feature flag. The flag's answer arrives in a
 * callback, where the country and partner ids are read from the link's query parameters. Users who
 * are not logged in, and links with missing ids, get the caller's failure callback.
 */
package com.renretix.checkout.deeplinks

import android.app.Activity

import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.checkout.R
import com.renretix.checkout.businesslogic.entities.CheckoutFwfFeatures
import com.renretix.checkout.view.activities.CheckoutBillingActivity
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler

@AppDeepLink("/checkout/billing")
@NoHostDeepLink("//checkout/billing")
@WebDeepLink("/checkout/billing")
class BillingDeeplinkHandler(
    private val fwfExecutor: FwfExecutor,
    private val navigationUtils: NavigationCommandI
) : BaseDeeplinkHandler() {

    /**
     * function to start CheckoutBillingActivity
     * @param source activity
     * @param countryId Id del país
     * @param partnerId Id del restaurant/partner
     */
    private fun startDynamicBilling(
        source: Activity,
        countryId: Long,
        partnerId: Long
    ) {
        source.startActivity(CheckoutBillingActivity.getIntent(source, countryId, partnerId))
        source.overridePendingTransition(R.anim.right_in, R.anim.left_out)
    }

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        if (userIsLogged()) {
            fwfExecutor.getFeature(
                CheckoutFwfFeatures.AND_CHECKOUT_DYNAMIC_BILLING.feature, false, false
            ) {
                // With the flag on, an absent or non-numeric countryId becomes 0 and is rejected
                // below; with it off, the when yields null and the elvis run opens the older
                // billing screen.
                when (it.isEnabled) {
                    true -> queryParams["countryId"]?.toLongOrNull() ?: 0L
                    false -> null
                }?.let { countryId ->

                    val partnerId = queryParams["partnerId"]?.toLongOrNull() ?: 0L
                    // Example: countryId=5&partnerId=abc parses partnerId to 0, so the failure
                    // callback runs instead of the billing activity.
                    if (countryId != 0L && partnerId != 0L) {
                        startDynamicBilling(source, countryId, partnerId)
                    } else {
                        failedEvaluation?.let { it() }
                    }

                } ?: run {
                    navigationUtils.gotoBillingActivity(source)
                }
            }
        } else {
            failedEvaluation?.let { it() }
        }
    }
}
