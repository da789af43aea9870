package com.renretix.vouchers.domain.model

/**
 * The coupon a details screen shows, with the colour of its vertical.
 */
data class CouponDetailsUIModel(
    val coupon: Coupon,
    val verticalColor: String
)
