package com.renretix.models.models.coupon.couponsessioninformation

import java.io.Serializable

/**
 * The coupon in use during the session.
 */
class CouponSessionData : Serializable
