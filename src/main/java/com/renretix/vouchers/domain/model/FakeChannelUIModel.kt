/*
 * Bundles a coupon with its shop list, a valid-shop flag and the app platform for display.
 * shouldShowFSBackground defaults to false.
 */
package com.renretix.vouchers.domain.model

import com.renretix.commons.properties.AppPlatform
import com.renretix.models.models.shopping.Shop

data class FakeChannelUIModel(
    val coupon: Coupon,
    val shopList: List<Shop>,
    val hasValidShops: Boolean,
    val appPlatform: AppPlatform,
    val shouldShowFSBackground: Boolean = false,
)
