package com.renretix.vouchers.delivery.coupon.list

import com.renretix.vouchers.domain.model.Coupon

/**
 * Told when a coupon (or its call-to-action button) is tapped.
 */
interface CouponClickListener {
    fun onClicked(coupon: Coupon)
}
