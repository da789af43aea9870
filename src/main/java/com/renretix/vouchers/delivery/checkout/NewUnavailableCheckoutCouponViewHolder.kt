/*
 * Row for a coupon that cannot be used at checkout, in the newer card layout: bound without
 * listeners, dimmed and flattened.
 */
package com.renretix.vouchers.delivery.checkout

import android.view.View
import android.widget.ImageView
import com.renretix.baseui.views.PeyaButton
import com.renretix.vouchers.R
import com.renretix.vouchers.delivery.coupon.list.CouponClickListener
import com.renretix.vouchers.delivery.coupon.list.CouponViewHolderNew
import com.renretix.vouchers.domain.model.Coupon

class NewUnavailableCheckoutCouponViewHolder(itemView: View) : CouponViewHolderNew(itemView) {
    override fun bindView(coupon: Coupon, listener: CouponClickListener?, ctaListener: CouponClickListener?) {
        // With null listeners, this row reports no clicks.
        super.bindView(coupon, null, null)
        itemView.elevation = 0F
        // At 0.4 alpha the row is drawn at 40% opacity to mark it unusable.
        itemView.alpha = .4F
        itemView.setOnClickListener(null)
        itemView.findViewById<PeyaButton>(R.id.buttonUseVoucher).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.imageInfo).visibility = View.GONE
    }
}
