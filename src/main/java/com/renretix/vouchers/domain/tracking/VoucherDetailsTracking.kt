/*
 * Sends tracking events for the coupon detail and share screens. Each public method builds a fresh
 * property map and passes it to TrackingManager's create-add-send chain. The userId comes from the
 * injected session, and the currency comes from the country selected in the location repository.
 * Both are read at send time, not at construction. The channel-clicked and detail-loaded events
 * catch and log failures. The two share events do not, and they send nothing when given a null
 * coupon.
 */
package com.renretix.vouchers.domain.tracking

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.tracking.TrackingManager
import com.renretix.vouchers.domain.model.Coupon
import com.renretix.vouchers.domain.tracking.TrackingUtils.Companion.TAG_COUPON
import com.renretix.vouchers.domain.tracking.TrackingUtils.Companion.TAG_COUPON_TYPE
import com.renretix.vouchers.domain.tracking.TrackingUtils.Companion.TAG_COUPON_VALUE
import com.renretix.vouchers.domain.tracking.TrackingUtils.Companion.TAG_CURRENCY_CODE
import com.renretix.vouchers.domain.tracking.TrackingUtils.Companion.TAG_USER_ID
import com.renretix.vouchers.domain.tracking.TrackingUtils.Companion.addCouponProperties

open class VoucherDetailsTracking(
        private val session: Session,
        private val locationDataRepository: LocationDataRepository
) {
	/**
	 * The payload holds a single key whose value is always the constant 0, whatever coupons exist.
	 */
	private fun getEventCouponChannelClickedData(): Map<String, Any?> {
		val couponChannelClickedData: MutableMap<String, Any?> = HashMap()
		couponChannelClickedData[TAG_COUPON_AVAILABLE_QUANTITY] = 0

		return couponChannelClickedData
	}

	/**
	 * A null session userId is written as the string "null". Null coupon attributes throw here,
	 * but that exception is caught and logged by sendEventCouponDetailLoaded.
	 */
	private fun getEventCouponDetailLoadedData(coupon: Coupon): Map<String, Any?> {
		val couponDetailLoadedData: MutableMap<String, Any?> = HashMap()
		couponDetailLoadedData[TAG_USER_ID] = session.userId.toString()
		couponDetailLoadedData[TAG_COUPON] = coupon.value
		couponDetailLoadedData[TAG_COUPON_VALUE] = coupon.attributes!!.discountAmount
		// The currency is read from the selected country on each call, so changing the country
		// changes later events.
		couponDetailLoadedData[TAG_CURRENCY_CODE] = locationDataRepository.getSelectedCountry()?.currencyIsoCode.toNotNullable()
		// The type label comes from getCouponType, which also requires non-null attributes.
		couponDetailLoadedData[TAG_COUPON_TYPE] = coupon.getCouponType()
		couponDetailLoadedData[TAG_COUPON_CAMPAIGN_ID] = coupon.campaignId

		return couponDetailLoadedData
	}

	fun sendEventCouponChannelClicked() {
		try {
			TrackingManager.createEvent(COUPON_CHANNEL_CLICKED)
					.addProperties(getEventCouponChannelClickedData())
					.send()
		} catch (e: Exception) {
			TrackingManager.logException(e, COUPON_CHANNEL_CLICKED)
		}
	}

	fun sendEventCouponDetailLoaded(coupon: Coupon) {
		try {
			TrackingManager.createEvent(COUPON_DETAIL_LOADED)
					.addProperties(getEventCouponDetailLoadedData(coupon))
					.send()
		} catch (e: Exception) {
			TrackingManager.logException(e, COUPON_DETAIL_LOADED)
		}
	}

	/**
	 * A null coupon sends no event. There is no try/catch here, so any exception from building or
	 * sending goes to the caller.
	 */
	fun sendShareCouponClicked(coupon: Coupon?) {
		if (coupon != null) {
			val properties: MutableMap<String, Any> = HashMap()
			// Uses the shared helper, so missing coupon fields get the helper's placeholders
			// instead of throwing.
			addCouponProperties(properties, coupon, locationDataRepository.getSelectedCountry()?.currencyIsoCode.toNotNullable())

			TrackingManager.createEvent(SHARE_COUPON_CLICKED)
					.addProperties(properties)
					.send()
		}
	}

	/**
	 * Sends the same payload as sendShareCouponClicked, differing only in the event name.
	 */
	fun sendShareCouponShown(coupon: Coupon?) {
		if (coupon != null) {
			val properties: MutableMap<String, Any> = HashMap()
			addCouponProperties(properties, coupon, locationDataRepository.getSelectedCountry()?.currencyIsoCode.toNotNullable())

			TrackingManager.createEvent(SHARE_COUPON_SHOWN)
					.addProperties(properties)
					.send()
		}
	}

	/**
	 * Event names and keys used only by this class. Shared keys come from TrackingUtils.
	 */
	companion object {
		private const val TAG_COUPON_AVAILABLE_QUANTITY = "couponAvailableQuantity"
		private const val TAG_COUPON_CAMPAIGN_ID = "couponCampaignId"
		private const val COUPON_CHANNEL_CLICKED = "coupon_channel_clicked"
		private const val COUPON_DETAIL_LOADED = "coupon_details_loaded"
		private const val SHARE_COUPON_CLICKED = "share_coupon_clicked"
		private const val SHARE_COUPON_SHOWN = "share_coupon_shown"
	}
}
