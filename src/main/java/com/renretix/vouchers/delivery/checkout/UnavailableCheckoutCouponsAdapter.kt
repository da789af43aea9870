package com.renretix.vouchers.delivery.checkout

import android.view.ViewGroup
import com.renretix.vouchers.R
import com.renretix.vouchers.delivery.coupon.list.CouponViewHolder

/**
 * Adapter for unavailable coupons, built with null listeners. Rows are bound without a listener,
 * so they never report clicks. Subclasses may replace the row layout and holder.
 */
open class UnavailableCheckoutCouponsAdapter : CheckoutCouponsAdapter(null, null) {

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) = holder.bindView(coupons[position], null)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val itemView = layoutInflaterHelper.inflate(R.layout.row_checkout_coupon, parent, false)
        return UnavailableCheckoutCouponViewHolder(itemView)
    }
}
