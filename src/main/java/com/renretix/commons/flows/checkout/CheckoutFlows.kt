/*
 * Opens checkout for a cart, and the order-confirmed screen when a deep link leads there.
 */
package com.renretix.commons.flows.checkout

import android.app.Activity

interface CheckoutFlows {
    fun goToCheckOut(sourceActivity: Activity, cartId: String, comeFromShopShelveDetail: Boolean, origin: String)

    fun gotoOrderConfirmedByDeeplink(sourceActivity: Activity, hasToShowPoll: Boolean, preOrder: Boolean, orderId: Long, shopId: Long, businessType: String)

}
