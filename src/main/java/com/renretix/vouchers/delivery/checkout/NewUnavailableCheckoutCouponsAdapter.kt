/*
 * Unavailable-coupon adapter that only swaps in the newer row layout and holder; binding is
 * inherited.
 */
package com.renretix.vouchers.delivery.checkout

import android.view.ViewGroup
import com.renretix.vouchers.R
import com.renretix.vouchers.delivery.coupon.list.CouponViewHolder

class NewUnavailableCheckoutCouponsAdapter : UnavailableCheckoutCouponsAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        // Each row here is a NewUnavailableCheckoutCouponViewHolder, so binding ignores any
        // listeners.
        val view = layoutInflaterHelper.inflate(R.layout.row_user_coupon_new, parent, false)
        return NewUnavailableCheckoutCouponViewHolder(view)
    }
}
