/*
 * A checkout coupon row in the newer card layout that can show a disuse button for the selected
 * coupon. The adapter must call setSelected before bindView, because bindView compares the stored
 * id with the bound coupon's id.
 */
package com.renretix.vouchers.delivery.checkout

import android.view.View
import android.widget.ImageView
import com.renretix.baseui.views.PeyaButton
import com.renretix.vouchers.R
import com.renretix.vouchers.delivery.coupon.list.CouponClickListener
import com.renretix.vouchers.delivery.coupon.list.CouponViewHolderNew
import com.renretix.vouchers.domain.model.Coupon
import kotlin.jvm.JvmOverloads

class NewCheckoutCouponViewHolder @JvmOverloads constructor(
    itemView: View,
) : CouponViewHolderNew(itemView) {
    /**
     * Id of the selected coupon, or null when none is selected.
     */
    private var selected: Long? = null

    fun setSelected(selected: Long?) { this.selected = selected }

    override fun bindView(coupon: Coupon, listener: CouponClickListener?, ctaListener: CouponClickListener?) {
        super.bindView(coupon, listener, ctaListener)
        itemView.findViewById<ImageView>(R.id.imageInfo).visibility = View.GONE

        itemView.findViewById<PeyaButton>(R.id.buttonDisuseVoucher).run {
            // This calls the plain listener, which in the checkout fragment clears the selection.
            setOnClickListener { listener?.onClicked(coupon) }
        }

        val couponId = coupon.id
        selected?.let { selectedId ->
            if (couponId == selectedId) {
                itemView.findViewById<PeyaButton>(R.id.buttonUseVoucher).visibility = View.GONE
                itemView.findViewById<PeyaButton>(R.id.buttonDisuseVoucher).visibility = View.VISIBLE
            }
        }
    }
}
