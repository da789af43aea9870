/*
 * Adapter for available checkout coupons that builds NewCheckoutCouponViewHolder rows. Before each
 * bind, it passes the id of the inherited selected coupon to the holder.
 */
package com.renretix.vouchers.delivery.checkout

import android.view.ViewGroup
import com.renretix.vouchers.R
import com.renretix.vouchers.delivery.coupon.list.CouponClickListener
import com.renretix.vouchers.delivery.coupon.list.CouponViewHolder
import com.renretix.vouchers.delivery.coupon.list.CouponViewHolderNew

class NewCheckoutCouponsAdapter(
    override val listener: CouponClickListener,
    override val ctaListener: CouponClickListener?,
) : CheckoutCouponsAdapter(listener, ctaListener) {

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder here only creates NewCheckoutCouponViewHolder.
        val item = holder as NewCheckoutCouponViewHolder
        // This must come before bindView, which reads the stored id.
        item.setSelected(selected?.id)
        item.bindView(coupons[position], listener, ctaListener)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolderNew {
        val view = layoutInflaterHelper.inflate(R.layout.row_user_coupon_new, parent, false)
        return NewCheckoutCouponViewHolder(view)
    }

    override fun deselectCoupon() {
        selected = null
        // Every row is rebound, so each one now sees a null selection.
        notifyDataSetChanged()
    }
}
