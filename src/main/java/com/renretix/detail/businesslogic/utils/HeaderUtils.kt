package com.renretix.detail.businesslogic.utils

import android.text.SpannableStringBuilder
import com.renretix.detail.entities.ui.header.HeaderImage
import com.renretix.models.models.shopping.Shop

/**
 * Contract of HeaderUtilsImpl, the implementation the app binds for it.
 */
interface HeaderUtils {
    fun getImageResource(shop: Shop): HeaderImage
    fun getShopInfo(shop: Shop, isRestaurantDeepLinking: Boolean, currencySymbol: String, isShippingFee: Boolean): SpannableStringBuilder
}
