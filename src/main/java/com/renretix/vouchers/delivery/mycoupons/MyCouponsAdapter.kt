/*
 * A RecyclerView adapter that inflates one row_user_coupon view per coupon and lets
 * CouponViewHolder bind each coupon with the optional click and call-to-action listeners. setData
 * swaps the whole list at once. The selection hooks do nothing here and are left open for
 * subclasses.
 */
package com.renretix.vouchers.delivery.mycoupons

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.utils.ui.LayoutInflaterHelper
import com.renretix.vouchers.R
import com.renretix.vouchers.delivery.coupon.list.CouponClickListener
import com.renretix.vouchers.delivery.coupon.list.CouponViewHolder
import com.renretix.vouchers.domain.model.Coupon

open class MyCouponsAdapter(
    protected open var coupons: MutableList<Coupon> = ArrayList(),
    protected open val listener: CouponClickListener? = null,
    protected open val ctaListener: CouponClickListener? = null
) : RecyclerView.Adapter<CouponViewHolder>() {
    protected val layoutInflaterHelper: LayoutInflaterHelper = LayoutInflaterHelper()

    override fun getItemCount(): Int = coupons.size

    open fun selectCoupon(coupon: Coupon?) {}

    open fun deselectCoupon() {}

    /**
     * Keeps the given list itself, not a copy, and redraws every row; later edits to that list
     * need another notify call.
     */
    fun setData(coupons: MutableList<Coupon>) {
        this.coupons = coupons
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        holder.bindView(coupons[position], listener, ctaListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val view = layoutInflaterHelper.inflate(R.layout.row_user_coupon, parent, false)
        return CouponViewHolder(view)
    }
}
