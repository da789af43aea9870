/*
 * Wraps a deep-link Uri and reads its query parameters and last path segment into navigation
 * values. A missing parameter becomes an empty string, so every derived check works on non-null
 * text.
 */
package com.renretix.shoplist.navigation.argument

import android.net.Uri
import com.renretix.shoplist.extensions.asLatLng

data class PickUpNavArg(
    private val uri: Uri
) {
    /**
     * These three values are read once, when the object is built; shopId, pickUp, origin and point
     * are read again on each access.
     */
    val url = uri.toString()
    val businessType = safeQuery(BUSINESS_TYPE)
    private val pointQuery = safeQuery(POINT)

    // Last path segment of the deep link; 0 when it is missing or not a number
    val shopId: Long
        get() = try {
            uri.pathSegments?.lastOrNull().orEmpty().toLong()
        } catch (e: NumberFormatException) {
            0L
        }
    val pickUp: Boolean
        get() = safeQuery(PICKUP).toBoolean()
    val origin
        get() = if (pickUp) PICKUP_DEEP_LINK
        else SHOP_LIST_DEEP_LINK

    val point
        get() = pointQuery.asLatLng()

    fun supportMapDeepLink() = businessType.isNotBlank()
    /**
     * A missing or non-numeric last segment gives 0 here, which turns pickup mode off for shop
     * detail.
     */
    fun supportShopDetailPickUpMode() = shopId != 0L

    private fun safeQuery(key: String) = uri.getQueryParameter(key).orEmpty()

    companion object {
        private const val BUSINESS_TYPE = "bt"
        private const val PICKUP = "pickup"
        private const val POINT = "point"
        const val PICKUP_DEEP_LINK = "pickup_deep_link"
        const val SHOP_LIST_DEEP_LINK = "shop_list_deep_link"
    }
}
