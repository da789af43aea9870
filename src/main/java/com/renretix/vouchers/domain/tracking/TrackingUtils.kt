/*
 * Holds tracking key names and coupon-type fragments shared by the other tracking classes. It also
 * has two helpers that write coupon and shop fields into a caller's property map. The helpers fill
 * in placeholder values when a field is missing, so every key is always present.
 */
package com.renretix.vouchers.domain.tracking

import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.orNoSet
import com.renretix.vouchers.domain.model.Coupon

class TrackingUtils {

	companion object {
		const val TAG_COUPON_VALUE = "couponValue"
		const val TAG_COUPON = "coupon"
		const val TAG_CURRENCY_CODE = "currencyCode"
		const val TAG_COUPON_TYPE = "couponType"
		/**
		 * These four fragments are joined by getCouponType as redemption-or-campaign, then "_",
		 * then peya-or-shop.
		 */
		const val COUPON_TYPE_REDEMPTION = "redemption"
		const val COUPON_TYPE_CAMPAIGN = "campaign"
		const val COUPON_TYPE_RESTAURANT = "shop"
		const val COUPON_TYPE_PEYA = "peya"
		private const val TAG_SHOP_ID = "shopId"
		private const val TAG_SHOP_NAME = "shopName"
		private const val TAG_BUSINESS_TYPE = "businessType"
		const val TAG_USER_ID = "userId"
		private const val TAG_DISCOUNT_TYPE = "discountType"

		/**
		 * Mutates the passed map in place and returns that same map, so calls can be chained. A
		 * missing coupon value becomes "", a missing discount amount becomes "(not set)" and a
		 * missing discount type becomes "". Existing entries under these keys are overwritten.
		 */
		fun addCouponProperties(properties: MutableMap<String, Any>, coupon: Coupon, currencyIsoCode: String): MutableMap<String, Any> {
			properties[TAG_CURRENCY_CODE] = currencyIsoCode
			properties[TAG_COUPON] = coupon.value ?: ""
			properties[TAG_COUPON_VALUE] =  coupon.attributes?.discountAmount ?: "(not set)"
			properties[TAG_DISCOUNT_TYPE] = coupon.attributes?.discountType ?: ""

			return properties
		}

		/**
		 * Each shop field goes through orNoSet. This means a null selectedShop still writes all
		 * three keys instead of skipping them. The map is mutated and returned like
		 * addCouponProperties.
		 */
		fun addShopProperties(properties: MutableMap<String, Any>, checkoutStateRepository: CheckoutStateRepository): MutableMap<String, Any> {
			properties[TAG_SHOP_ID] =  checkoutStateRepository.selectedShop?.id?.toString().orNoSet()
			properties[TAG_SHOP_NAME] =  checkoutStateRepository.selectedShop?.name.orNoSet()
			properties[TAG_BUSINESS_TYPE] =  checkoutStateRepository.selectedShop?.businessTypeId.orNoSet()
			return properties
		}
	}
}
