package com.renretix.models.models.coupon.couponsessioninformation

import java.io.Serializable

/**
 * The coupon in use during the session.
 */
class CouponSessionData : Serializable {
    /** The user's vouchers as last read in this session (checkout tracking asks whether any is available). */
    var voucherSessionResult: VoucherSessionResult? = null
}

/** The vouchers the user can redeem now. */
class VoucherSessionResult(
    val availables: List<Serializable>? = null,
) : Serializable
