/*
 * Static help row that ignores coupon data and only wires a click listener to its help button.
 */
package com.renretix.vouchers.delivery.coupon.list

import android.view.View
import com.renretix.baseui.views.PeyaButton
import com.renretix.vouchers.R
import com.renretix.vouchers.domain.model.Coupon

class StaticHelpHolder(itemView: View) : CouponViewHolderNew(itemView) {
    /**
     * Left empty so that none of the coupon binding from the base classes runs for this row.
     */
    override fun bindView(coupon: Coupon, listener: CouponClickListener?, ctaListener: CouponClickListener?) {
        // nothing to bind for the static help item
    }

    /**
     * Callers must use this overload to make the help button respond to taps.
     */
    fun bindView(listener: View.OnClickListener?) {
        itemView.findViewById<PeyaButton>(R.id.buttonStaticHelp).setOnClickListener(listener)
    }
}
