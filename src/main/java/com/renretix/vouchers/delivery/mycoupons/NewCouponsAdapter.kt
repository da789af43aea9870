/*
 * Extends MyCouponsAdapter with one help footer row after the coupons and a one-shot tooltip on
 * the first row. Item count, view type and binding all treat coupons.size as the footer position.
 * setViewModel must run before coupon rows are created, because their holders take vm.
 */
package com.renretix.vouchers.delivery.mycoupons

import android.view.View
import android.view.ViewGroup

import com.renretix.vouchers.R
import com.renretix.vouchers.delivery.coupon.list.CouponClickListener
import com.renretix.vouchers.delivery.coupon.list.CouponViewHolder
import com.renretix.vouchers.delivery.coupon.list.CouponViewHolderNew
import com.renretix.vouchers.delivery.coupon.list.StaticHelpHolder

class NewCouponsAdapter(override val listener: CouponClickListener, override val ctaListener: CouponClickListener?, val helpListener: View.OnClickListener?): MyCouponsAdapter(listener = listener, ctaListener = ctaListener) {

    private lateinit var vm: CouponsStateViewModel

    /**
     * With 3 coupons the count is 4 and position 3 is the help footer; an empty list gives 0, so
     * neither the footer nor the tooltip row is shown.
     */
    override fun getItemCount(): Int {
        return if (coupons.isNotEmpty()) {
            coupons.size + FOOTER_SIZE
        } else {
            coupons.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (position == coupons.size) {
            return FOOTER
        }
        return super.getItemViewType(position)
    }

    fun setViewModel(viewModel: CouponsStateViewModel): NewCouponsAdapter {
        vm = viewModel
        return this
    }

    /**
     * Toggles rather than sets the shared flag, so two calls before a bind cancel each other out.
     */
    fun showTooltip() {
        showTooltip = !showTooltip
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        // The flag is shared by all instances. Flipping it back here shows the tooltip once, and
        // this row also gets the normal coupon binding.
        if(showTooltip && position == 0) {
            super.onBindViewHolder(holder, position)
            (holder as CouponViewHolderNew).showTooltip()
            showTooltip = !showTooltip
        } else if (position != coupons.size) {
            super.onBindViewHolder(holder, position)
        } else {
            (holder as StaticHelpHolder).bindView(helpListener)
        }
    }

    /**
     * The footer holder is returned as CouponViewHolderNew, so StaticHelpHolder must be a subtype
     * of it; only coupon rows read vm, which throws if setViewModel was not called.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolderNew {
        return if (viewType == FOOTER) {
            layoutInflaterHelper.inflate(R.layout.row_static_help, parent, false).let { StaticHelpHolder(it) }
        } else {
            layoutInflaterHelper.inflate(R.layout.row_user_coupon_new, parent, false).let { CouponViewHolderNew(it, vm) }
        }
    }

    companion object {
        const val FOOTER_SIZE = 1
        const val FOOTER = 9
        var showTooltip: Boolean = false
    }

}
