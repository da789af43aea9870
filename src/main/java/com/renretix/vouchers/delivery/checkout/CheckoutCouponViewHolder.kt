/*
 * Binds a checkout coupon row that carries a radio button. Tapping the row or the radio reports
 * the coupon to the click listener, and the radio is checked when the coupon id equals `selected`.
 * The row background is red by default and turns gray for partner or vertical styling, each
 * applied after the parent's own styling.
 */
package com.renretix.vouchers.delivery.checkout

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import com.renretix.vouchers.R
import com.renretix.vouchers.delivery.coupon.list.CouponClickListener
import com.renretix.vouchers.delivery.coupon.list.CouponViewHolder
import com.renretix.vouchers.domain.model.BusinessTypesDatum
import com.renretix.vouchers.domain.model.Coupon

open class CheckoutCouponViewHolder(itemView: View) : CouponViewHolder(itemView) {
    /**
     * Read only in bindView, so a new value takes effect on the next bind.
     */
    var selected: Long? = null

    override fun bindView(
        coupon: Coupon,
        clickListener: CouponClickListener?,
        ctaListener: CouponClickListener?
    ) {
        super.bindView(coupon, clickListener, ctaListener)

        // A row tap checks the radio immediately; a later rebind sets it again from `selected`.
        itemView.setOnClickListener {
            clickListener?.onClicked(coupon)
            itemView.findViewById<RadioButton>(R.id.radioButtonCouponSelector)?.isChecked = true
        }

        itemView.findViewById<RadioButton>(R.id.radioButtonCouponSelector)?.setOnClickListener { clickListener?.onClicked(coupon) }

        // Runs on every bind, so a recycled row loses the checked state of the coupon it showed
        // before.
        itemView.findViewById<RadioButton>(R.id.radioButtonCouponSelector)?.isChecked = coupon.id == selected
    }

    override fun restoreDefaults() {
        super.restoreDefaults()
        // Set after the parent's reset so the red background is the one left showing.
        itemView.findViewById<ImageView>(R.id.layoutVerticalBackground).setImageResource(R.drawable.voucher_red_bg)
    }

    override fun setPartnerStyle(image: String) {
        super.setPartnerStyle(image)
        itemView.findViewById<ImageView>(R.id.layoutVerticalBackground).setImageResource(R.drawable.voucher_gray_bg)
    }

    override fun setVerticalStyle(businessType: BusinessTypesDatum) {
        super.setVerticalStyle(businessType)
        itemView.findViewById<ImageView>(R.id.layoutVerticalBackground).setImageResource(R.drawable.voucher_gray_bg)
    }

    override fun getDefaultVerticalImage(): String {
        return "default_logo"
    }


    override fun getDefaultVoucherBackground(): String {
        return "background_default_voucher_small"
    }

}
