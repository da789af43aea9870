/*
 * Handles the order-confirmation deep link by reading query parameters and, when a user is logged
 * in and both ids are nonzero, opening the order-confirmed screen built by OrderConfirmedFlows and
 * closing the source activity. Otherwise it only invokes the optional failure callback.
 */
package com.renretix.checkout.deeplinks

import android.app.Activity
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.commons.flows.orderstatus.OrderConfirmedFlows
import com.renretix.models.extensions.empty
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler

/**
 * The same path is registered for app-scheme, host-less and web links, so all three reach this
 * handler.
 */
@AppDeepLink("/checkout/orderConfirmation")
@NoHostDeepLink("//checkout/orderConfirmation")
@WebDeepLink("/checkout/orderConfirmation")
class OrderConfirmedDeeplinkHandler(
    private val orderConfirmedFlows: OrderConfirmedFlows
) : BaseDeeplinkHandler() {

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        // A missing partnerId or orderId becomes 0, which mandatoryParamsAreCorrect rejects. A
        // value that is not a number also becomes 0.
        val shopId: Long = queryParams["partnerId"]?.toLongOrNull() ?: 0
        val orderId: Long = queryParams["orderId"]?.toLongOrNull() ?: 0

        if (userIsLogged() && mandatoryParamsAreCorrect(orderId, shopId)) {
            // Kotlin's toBoolean is true only for "true" in any letter case, so values such as "1"
            // or "yes" give false, as does a missing key.
            val isFirstOrder = queryParams["isFirstOrder"]?.toBoolean() ?: false
            val isPreorder =
                queryParams["order_status_confirmation_preorder"]?.toBoolean() ?: false
            // This value is passed on unchecked; a missing key gives an empty string.
            val extraBusinessType = queryParams["extra_business_type"] ?: String.empty()

            source.startActivity(
                orderConfirmedFlows.getOrderConfirmedIntent(
                    source,
                    isFirstOrder,
                    isPreorder,
                    orderId,
                    shopId,
                    extraBusinessType
                )
            )
            // The source activity is finished only after the new activity has been started.
            source.finish()
        } else {
            // When failedEvaluation is null, a failed check does nothing.
            failedEvaluation?.invoke()
        }
    }

    private fun mandatoryParamsAreCorrect(orderId: Long, shopId: Long): Boolean {
        // Only zero is rejected, so negative ids pass; for example, partnerId=12 with no orderId
        // gives orderId 0 and returns false.
        return (orderId != 0L && shopId != 0L)
    }
}
