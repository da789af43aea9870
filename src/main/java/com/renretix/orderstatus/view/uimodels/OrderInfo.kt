/*
 * Order display details: delivery type, icon, vertical flags, platform, label and delivery time
 * range, all required.
 */
package com.renretix.orderstatus.view.uimodels

import com.renretix.commons.properties.AppPlatform

data class OrderInfo(
    val deliveryType: String,
    val icon: String,
    val restaurantVertical: Boolean,
    val appPlatform: AppPlatform,
    val appLabel: String,
    val composedVertical: String,
    val deliveryTimeRange: String
)
