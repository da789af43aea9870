/*
 * Starts checkout screens by building deeplinks under the checkout host and passing them to the
 * router, so navigation goes through whichever handler claims each path. goToCheckOut targets
 * checkout/main and the order confirmation method targets checkout/orderConfirmation; every
 * argument becomes a string query parameter.
 */
package com.renretix.checkout.commons

import android.app.Activity

import com.renretix.commons.flows.checkout.CheckoutFlows
import com.renretix.routing.businesslogic.DeeplinkBuilder
import com.renretix.routing.businesslogic.DeeplinkRouter

class CheckoutFlowImpl(private val deeplinkRouter: DeeplinkRouter) : CheckoutFlows {

    override fun goToCheckOut(
        sourceActivity: Activity,
        cartId: String,
        comeFromShopShelveDetail: Boolean,
        origin: String,
    ) {
        // The flag is sent under the key comeFromShopDetail, the name CheckoutDeeplinkHandler
        // reads back, with Boolean values written as the text true or false.
        DeeplinkBuilder()
            .host("checkout")
            .path("main")
            .queryParam("cartId", cartId)
            .queryParam("comeFromShopDetail", comeFromShopShelveDetail.toString())
            .queryParam("origin", origin)
            .build(false)
            .let { deeplinkRouter.resolveDeeplink(sourceActivity, it, false) }
    }


    override fun gotoOrderConfirmedByDeeplink(
        sourceActivity: Activity,
        hasToShowPoll: Boolean,
        preOrder: Boolean,
        orderId: Long,
        shopId: Long,
        businessType: String,
    ) {
        // Parameter names differ from the query keys: shopId goes out as partnerId and
        // hasToShowPoll as isFirstOrder.
        DeeplinkBuilder()
            .host("checkout")
            .path("orderConfirmation")
            .queryParam("partnerId", shopId.toString())
            .queryParam("orderId", orderId.toString())
            .queryParam("isFirstOrder", hasToShowPoll.toString())
            .queryParam("order_status_confirmation_preorder", preOrder.toString())
            .queryParam("extra_business_type", businessType)
            .build(false)
            .let { deeplinkRouter.resolveDeeplink(sourceActivity, it, false) }
    }

}
