/*
 * Derives a coupon's tracking type label from its redemption flag and from who pays the discount.
 * The JVM class name is pinned so callers from Java can find it.
 */
@file:JvmName("TrackingUtilsKt")

package com.renretix.vouchers.domain.tracking

import com.renretix.vouchers.domain.model.Coupon
import com.renretix.vouchers.domain.tracking.TrackingUtils.Companion.COUPON_TYPE_CAMPAIGN
import com.renretix.vouchers.domain.tracking.TrackingUtils.Companion.COUPON_TYPE_PEYA
import com.renretix.vouchers.domain.tracking.TrackingUtils.Companion.COUPON_TYPE_REDEMPTION
import com.renretix.vouchers.domain.tracking.TrackingUtils.Companion.COUPON_TYPE_RESTAURANT

/**
 * Redemption with peyaPays gives "redemption_peya". A campaign coupon without peyaPays gives
 * "campaign_shop". Null attributes throw a NullPointerException.
 */
fun Coupon.getCouponType(): String {
	return "" + (if (isRedemption) COUPON_TYPE_REDEMPTION else COUPON_TYPE_CAMPAIGN) + "_" +
			(if (attributes!!.peyaPays) COUPON_TYPE_PEYA else COUPON_TYPE_RESTAURANT)
}
