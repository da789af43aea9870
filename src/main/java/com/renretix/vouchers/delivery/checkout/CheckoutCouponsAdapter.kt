/*
 * Shows checkout coupons in row_checkout_coupon rows on top of MyCouponsAdapter's list and click
 * handling. One coupon is marked selected. selectCoupon stores it, and each bind passes its id to
 * the row's view holder.
 */
package com.renretix.vouchers.delivery.checkout

import android.view.View
import android.view.ViewGroup
import com.renretix.vouchers.R
import com.renretix.vouchers.delivery.coupon.list.CouponClickListener
import com.renretix.vouchers.delivery.coupon.list.CouponViewHolder
import com.renretix.vouchers.delivery.mycoupons.MyCouponsAdapter
import com.renretix.vouchers.domain.model.Coupon

open class CheckoutCouponsAdapter(
    override val listener: CouponClickListener?,
    override val ctaListener: CouponClickListener?
) : MyCouponsAdapter(listener = listener, ctaListener = ctaListener) {

    protected open var selected: Coupon? = null

    override fun selectCoupon(coupon: Coupon?) {
        // Selection is compared by id: a coupon with the same id keeps the stored object, and null
        // clears the selection. The list is redrawn on every call.
        if (selected?.id != coupon?.id) selected = coupon
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        (holder as CheckoutCouponViewHolder).selected = selected?.id
        holder.bindView(coupons[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val view: View = layoutInflaterHelper.inflate(
            R.layout.row_checkout_coupon,
            parent,
            false
        )
        return CheckoutCouponViewHolder(view)
    }
}
