/*
 * Sends the coupon wallet loaded and coupon submit clicked tracking events. Each one builds a
 * HashMap through a fixed order of helper calls and then passes it to TrackingManager. The shop,
 * cart and origin helpers are open, so a subclass can replace the placeholder values while keeping
 * the event structure. Send failures are caught and logged.
 */
package com.renretix.vouchers.domain.tracking

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.models.location.Country
import com.renretix.tracking.TrackingManager
import com.renretix.vouchers.domain.model.Coupon
import com.renretix.vouchers.domain.tracking.TrackingUtils.Companion.TAG_CURRENCY_CODE

/**
 * Only members marked open or protected open can be changed by a subclass. The event names and the
 * payload assembly order stay fixed.
 */
open class VouchersTracking {

	/**
	 * Shop properties are added first, then cart, then currency and origin. Later assignments
	 * overwrite earlier ones, so currency is always "(not set)" here even if an override writes
	 * that key.
	 */
	private fun getEventCouponSubmitClickedData(): Map<String, Any> {
		val couponSubmit: HashMap<String, Any> = HashMap()
		addShopProperties(couponSubmit)
		addCartProperties(couponSubmit)
		couponSubmit[TAG_CURRENCY_CODE] = "(not set)"
		couponSubmit[TAG_ORIGIN] = getOrigin()

		return couponSubmit
	}

	fun sendEventCouponSubmitClicked() {
		try {
			TrackingManager.createEvent(COUPON_SUBMIT_CLICKED)
					.addProperties(getEventCouponSubmitClickedData())
					.send()
		} catch (e: Exception) {
			TrackingManager.logException(e, COUPON_SUBMIT_CLICKED)
		}
	}

	/**
	 * Counts go in first. Currency, origin, cityId and businessType are written last, so they
	 * override any same-named keys added by the shop or cart hooks. A null country goes through
	 * toNotNullable for the currency.
	 */
	private fun getWalletLoadedData(
			selectedCountry: Country?,
			selectedCityId: Long,
			availableCoupons: List<Coupon>,
			unavailableCoupons: List<Coupon>
	): Map<String, Any> {
		val walletLoaded: HashMap<String, Any> = HashMap()
		addCouponCounts(walletLoaded, availableCoupons, unavailableCoupons)
		addShopProperties(walletLoaded)
		addCartProperties(walletLoaded)
		walletLoaded[TAG_CURRENCY_CODE] = selectedCountry?.currencyIsoCode.toNotNullable()
		walletLoaded[TAG_ORIGIN] = getOrigin()
		walletLoaded[TAG_CITY_ID] = selectedCityId
		walletLoaded[TAG_BUSINESS_TYPE] = "(not set)"

		return walletLoaded
	}

	/**
	 * Writes placeholder defaults: a quantity of 0 and "(not set)" strings. This keeps the keys
	 * present in both events unless a subclass overrides it.
	 */
	protected open fun addCartProperties(properties: HashMap<String, Any>) {
		properties[TAG_CART_QUANTITY] = 0
		properties[TAG_CART_VALUE] = "(not set)"
		properties[TAG_CART_SUB_TOTAL] = "(not set)"
		properties[TAG_DISCOUNT_TYPE] = "(not set)"
		properties[TAG_PAYMENT_METHOD_SELECTED] = "(not set)"
	}

	/**
	 * Writes eight counts, one for each combination of redemption or campaign, peya or rest, and
	 * available or unavailable. Available coupons feed only the available keys, and unavailable
	 * coupons feed only the unavailable keys.
	 */
	protected fun addCouponCounts(properties: HashMap<String, Any>, availableCoupons: List<Coupon>, unavailableCoupons: List<Coupon>) {
		properties[TAG_COUPON_CAMPAIGN_PEYA_AVAILABLE] = countCoupons(availableCoupons, false, true)
		properties[TAG_COUPON_CAMPAIGN_PEYA_NOT_AVAILABLE] = countCoupons(unavailableCoupons, false, true)
		properties[TAG_COUPON_CAMPAIGN_REST_AVAILABLE] = countCoupons(availableCoupons, false, false)
		properties[TAG_COUPON_CAMPAIGN_REST_NOT_AVAILABLE] = countCoupons(unavailableCoupons, false, false)
		properties[TAG_COUPON_REDEMPTION_PEYA_AVAILABLE] = countCoupons(availableCoupons, true, true)
		properties[TAG_COUPON_REDEMPTION_PEYA_NOT_AVAILABLE] = countCoupons(unavailableCoupons, true, true)
		properties[TAG_COUPON_REDEMPTION_REST_AVAILABLE] = countCoupons(availableCoupons, true, false)
		properties[TAG_COUPON_REDEMPTION_REST_NOT_AVAILABLE] = countCoupons(unavailableCoupons, true, false)
	}

	/**
	 * Default shop values. Unlike TrackingUtils.addShopProperties, this writes no businessType
	 * key.
	 */
	protected open fun addShopProperties(properties: HashMap<String, Any>) {
		properties[TAG_SHOP_ID] = "(not set)"
		properties[TAG_SHOP_NAME] = "(not set)"
	}

	open fun sendEventOrderCouponWalletLoaded(
			selectedCountry: Country?,
			selectedCityId: Long,
			availableCoupons: List<Coupon>,
			unavailableCoupons: List<Coupon>
	) {
		try {
			TrackingManager.createEvent(ORDER_COUPON_WALLET_LOADED)
					.addProperties(getWalletLoadedData(selectedCountry, selectedCityId, availableCoupons, unavailableCoupons))
					.send()
		} catch (e: Exception) {
			TrackingManager.logException(e, ORDER_COUPON_WALLET_LOADED)
		}
	}

	/**
	 * A coupon matches only if both flags are equal. Null attributes never equal true or false, so
	 * such coupons are left out of every count. For example, a list holding a redemption/peya
	 * coupon, a redemption/rest coupon and a campaign coupon with null attributes gives 1 for
	 * redemption-peya, 1 for redemption-rest and 0 for both campaign counts.
	 */
	private fun countCoupons(coupons: List<Coupon>, isRedemption: Boolean, peyaPays: Boolean): Int {
		return coupons.count { it.isRedemption == isRedemption && it.attributes?.peyaPays == peyaPays }
	}

	/**
	 * Both events read this value, so an override changes the origin for each of them.
	 */
	open fun getOrigin(): String {
		return ORIGIN_MY_ACCOUNT
	}

	/**
	 * The non-private keys and origin are visible to subclasses and other callers. The count keys
	 * and event names stay internal.
	 */
	companion object {
		private const val COUPON_SUBMIT_CLICKED = "coupon_submit_clicked"
		private const val ORDER_COUPON_WALLET_LOADED = "order_coupon_wallet_loaded"
		private const val TAG_COUPON_CAMPAIGN_PEYA_AVAILABLE = "couponCampaignPeyaAvailable"
		private const val TAG_COUPON_CAMPAIGN_PEYA_NOT_AVAILABLE = "couponCampaignPeyaNotAvailable"
		private const val TAG_COUPON_CAMPAIGN_REST_AVAILABLE = "couponCampaignRestAvailable"
		private const val TAG_COUPON_CAMPAIGN_REST_NOT_AVAILABLE = "couponCampaignRestNotAvailable"
		private const val TAG_COUPON_REDEMPTION_PEYA_AVAILABLE = "couponRedemptionPeyaAvailable"
		private const val TAG_COUPON_REDEMPTION_PEYA_NOT_AVAILABLE = "couponRedemptionPeyaNotAvailable"
		private const val TAG_COUPON_REDEMPTION_REST_AVAILABLE = "couponRedemptionRestAvailable"
		private const val TAG_COUPON_REDEMPTION_REST_NOT_AVAILABLE = "couponRedemptionRestNotAvailable"
		const val TAG_CART_QUANTITY = "cartQuantity"
		const val TAG_CART_VALUE = "cartValue"
		const val TAG_CART_SUB_TOTAL = "cartSubTotal"
		const val ORIGIN_MY_ACCOUNT = "my_account"
		const val TAG_SHOP_ID = "shopId"
		const val TAG_SHOP_NAME = "shopName"
		const val TAG_ORIGIN = "origin"
		const val TAG_DISCOUNT_TYPE = "discountType"
		const val TAG_PAYMENT_METHOD_SELECTED = "paymentMethodSelected"
		private const val TAG_CITY_ID = "cityId"
		private const val TAG_BUSINESS_TYPE = "businessType"
	}
}
