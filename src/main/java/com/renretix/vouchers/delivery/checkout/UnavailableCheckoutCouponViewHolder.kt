/*
 * Row for an unavailable coupon in the older checkout layout. It is built on
 * CheckoutCouponViewHolder, then its radio selector is disabled, the row is dimmed and it gets a
 * gray background.
 */
package com.renretix.vouchers.delivery.checkout

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import com.renretix.baseui.extensions.setImage
import com.renretix.vouchers.R
import com.renretix.vouchers.delivery.coupon.list.CouponClickListener
import com.renretix.vouchers.domain.model.Coupon

class UnavailableCheckoutCouponViewHolder (itemView: View): CheckoutCouponViewHolder(itemView) {
    override fun bindView(
        coupon: Coupon, listener: CouponClickListener?,
        ctaListener: CouponClickListener?) {
        super.bindView(coupon, null, null)
        // A disabled radio button cannot be toggled, so this coupon cannot be chosen.
        itemView.findViewById<RadioButton>(R.id.radioButtonCouponSelector).isEnabled = false
        itemView.elevation = 0F
        itemView.alpha = .4F
        // Clearing the row's click listener means taps on the row do nothing.
        itemView.setOnClickListener(null)
        itemView.findViewById<ImageView>(R.id.layoutVerticalBackground).setImage(R.drawable.voucher_gray_bg)
    }
}
