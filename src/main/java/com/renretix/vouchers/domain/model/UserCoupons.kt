/*
 * Groups coupons into available and unavailable lists, mapped from JSON keys by Gson, with each
 * list empty by default.
 */
package com.renretix.vouchers.domain.model

import com.google.gson.annotations.SerializedName

data class UserCoupons(
    @SerializedName("availables")
    val availableCoupons: List<Coupon> = arrayListOf(),

    @SerializedName("unavailables")
    val unavailableCoupons: List<Coupon> = arrayListOf()
)
