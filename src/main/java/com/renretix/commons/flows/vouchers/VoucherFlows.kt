/*
 * Navigation entry points, exposed as a Flow, that open coupon and shop screens from a given
 * Activity.
 */
package com.renretix.commons.flows.vouchers

import android.app.Activity
import com.renretix.commons.flows.Flow

interface VoucherFlows : Flow {

    fun gotoMyCoupons(activity: Activity)

    fun gotoMyCoupons(activity: Activity, couponCode: String)

    fun gotoCheckoutCoupons(activity: Activity, origin: String)

    fun gotoShopList(activity: Activity)

    companion object {
        // Origin values for gotoCheckoutCoupons.
        const val ORIGIN_CART = "cart"
        const val ORIGIN_CHECKOUT = "checkout"
    }
}
