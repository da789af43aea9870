package com.renretix.vouchers.delivery.deeplinks

import android.app.Activity
import android.content.Intent
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.vouchers.delivery.checkout.CheckoutCouponsActivity
import com.renretix.vouchers.delivery.mycoupons.MyCouponsActivity
import com.renretix.commons.flows.vouchers.VoucherFlows

/**
 * The vouchers screens as the rest of the app opens them: the user's coupons (with a coupon code
 * to show), the coupons to apply at checkout (with where they were opened from), and back to the
 * shops.
 */
class VoucherFlowsImpl(private val navigationCommand: NavigationCommandI) : VoucherFlows {

    override fun gotoMyCoupons(activity: Activity) {
        activity.startActivity(Intent(activity, MyCouponsActivity::class.java))
    }

    override fun gotoMyCoupons(activity: Activity, couponCode: String) {
        activity.startActivity(Intent(activity, MyCouponsActivity::class.java).putExtra(MyCouponsActivity.COUPON_CODE, couponCode))
    }

    override fun gotoCheckoutCoupons(activity: Activity, origin: String) {
        activity.startActivity(Intent(activity, CheckoutCouponsActivity::class.java).putExtra(CheckoutCouponsActivity.ORIGIN, origin))
    }

    override fun gotoShopList(activity: Activity) {
        navigationCommand.gotoShopList(activity)
    }
}
