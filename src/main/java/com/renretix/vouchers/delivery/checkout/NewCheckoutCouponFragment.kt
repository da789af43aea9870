/*
 * Shows checkout coupons in two vertical lists, available and unavailable, using the newer card
 * rows on top of CheckoutCouponFragment. This fragment is the available adapter's plain listener
 * and clears the selection in vm. The call-to-action listener selects a coupon and applies it to
 * the cart. selectCoupon mirrors vm's choice into myCouponsAdapter, and refreshCoupons also
 * retitles both sections.
 */
package com.renretix.vouchers.delivery.checkout

import android.os.Bundle
import com.renretix.vouchers.R

public class NewCheckoutCouponFragment : com.renretix.vouchers.delivery.checkout.CheckoutCouponFragment() {
    override fun getLayout(): Int {
        return R.layout.fragment_new_checkout_coupons
    }

    /**
     * The row's disuse button calls this listener, so any click here clears the selection whatever
     * coupon is passed.
     */
    override fun onClicked(coupon: com.renretix.vouchers.domain.model.Coupon) {
        vm.deselectCoupon()
    }

    override fun refreshCoupons(coupons: com.renretix.vouchers.domain.model.UserCoupons) {
        super.refreshCoupons(coupons)
        // getQuantityText picks the plural form from the count, so 1 and 3 available coupons can
        // get different titles.
        requireView().findViewById<android.widget.TextView>(R.id.textViewAvailableTitle).text =
            resources.getQuantityText(R.plurals.x_available_vouchers_title, coupons.availableCoupons.size)

        requireView().findViewById<android.widget.TextView>(R.id.textViewUnavailableTitle).text =
            resources.getQuantityText(R.plurals.x_unavailable_vouchers_title, coupons.unavailableCoupons.size)
    }

    // Selecting a coupon from its call-to-action also applies it to the cart.
    private val ctaListener: com.renretix.vouchers.delivery.coupon.list.CouponClickListener
        get() {
            // A new listener object is built on each read; the coupon is selected in vm before the
            // cart apply call.
            return object : com.renretix.vouchers.delivery.coupon.list.CouponClickListener {
                override fun onClicked(coupon: com.renretix.vouchers.domain.model.Coupon) {
                    vm.selectCoupon(coupon)
                    vm.applyOnCart(coupon)
                }
            }
        }

    override fun setUpRecyclerView(useNewCards: Boolean) {
        // requireView throws if the view is not yet created, so this must run after the layout is
        // inflated.
        myCouponsAdapter = NewCheckoutCouponsAdapter(this, ctaListener)
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewCoupon).run {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this@NewCheckoutCouponFragment.context, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
            adapter = myCouponsAdapter
        }

        unavailableAdapter = NewUnavailableCheckoutCouponsAdapter()
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewCouponUnavailable).run {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this@NewCheckoutCouponFragment.context, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
            adapter = unavailableAdapter
        }
    }

    override fun selectCoupon(coupon: com.renretix.vouchers.domain.model.Coupon?) {
        if (coupon == null) {
            // A null coupon means nothing is chosen, so the highlighted row is cleared rather than
            // selected.
            myCouponsAdapter.deselectCoupon()
        } else {
            myCouponsAdapter.selectCoupon(coupon)
        }
    }

    override fun onActionButtonClick() {
        showAddCouponView()
    }

    companion object {
        fun getInstance(origin: kotlin.String?): com.renretix.vouchers.delivery.checkout.NewCheckoutCouponFragment {
            val couponFragment = com.renretix.vouchers.delivery.checkout.NewCheckoutCouponFragment()
            val bundle = Bundle()
            // A null origin is stored as "checkout", so this argument is never null.
            bundle.putString("origin", origin ?: "checkout")
            couponFragment.arguments = bundle
            return couponFragment
        }
    }
}
