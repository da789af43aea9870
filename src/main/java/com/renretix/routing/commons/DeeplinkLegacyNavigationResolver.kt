/*
 * Screens the legacy deep link handler can open: orders, browser links, authentication with an
 * order, order review, shop list and logistics.
 */
package com.renretix.routing.commons

import android.app.Activity

@Deprecated(message = "Used ONLY by Legacy deeplink handler implementation")
interface DeeplinkLegacyNavigationResolver {
    fun gotoOrders(activity: Activity, isPush: Boolean = true)

    fun gotoBrowserLink(activity: Activity?, url: String?)

    fun goToAuthenticateWithOrder(activity: Activity?, userHash: String?, orderHash: String?)

    fun gotoOrderReview(activity: Activity, pushReceived: Boolean, userHash: String?, orderHash: String?, channel: String)

    /**
     * Has a default that does nothing, so implementers may leave it out.
     */
    fun gotoShopList(activity: Activity) = Unit

    fun gotoLogistic(activity: Activity?, code: String, data: String?)
}
