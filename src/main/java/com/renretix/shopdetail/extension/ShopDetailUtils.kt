/*
 * Formats shop detail values for display and tracking, and shows or hides rating views. The
 * top-level extensions hold the logic, and ShopDetailUtils forwards to them one to one for static
 * callers. Tracking helpers fall back to the fixed text "(not set)" when an input is null or
 * missing.
 */
package com.renretix.shopdetail.extension

import android.view.View
import androidx.annotation.StringRes
import com.renretix.R
import com.renretix.baseui.components.views.ratingview.RatingView
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.listadapters.items.RestaurantMenuItem
import com.renretix.listadapters.restaurantmenu.RestaurantMenuLayout
import com.renretix.utils.ShopUtils
import com.renretix.models.extensions.comma
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.shop.MenuSection
import com.renretix.models.models.utils.BusinessType

fun Shop.getDeliveryTimeInterval(): String {
    // Both bounds must be positive: 20 and 35 give "20-35", while 0 and 35 give an empty string.
    return if (deliveryTimeMinMinutes > 0 && deliveryTimeMaxMinutes > 0)
        "${deliveryTimeMinMinutes}-${deliveryTimeMaxMinutes}"
    else String.empty()
}

fun String?.getProductSortingSelected(): String {
    // Null gives "(not set)" and empty gives "Default". Any other value has its colons replaced,
    // so "price:asc" becomes "price_asc".
    return this?.let {
        if (it.isEmpty()) DEFAULT_SORTING else it.normalizeSortValue()
    } ?: "(not set)"
}

@StringRes
fun Shop?.getTextClosed(): Int = if (this?.let { ShopUtils.isRestaurant(it) }.toNotNullable())
    R.string.profile_closed_restaurant
else
    R.string.default_shop_closed_text


/**
 * Gives the count, a colon, then the items joined with the comma helper, so two items give "2:"
 * followed by both items' string forms.
 */
fun List<RestaurantMenuItem>?.getTrackFiledProductSuggestedSearch(): String = if (this.isNullOrEmpty()) "(not set)" else "${this.size}:${this.joinToString(String.comma())}"


fun Shop?.getTrackSectionPosition(currentSection: MenuSection?) : String {
    currentSection ?: return "(not set)"
    val shop = this ?: return "(not set)"

    val sections = shop.sections ?: return "(not set)"
    // Matches by name, so the first of two sections with the same name wins. The position is
    // 1-based, so index 2 returns "3".
    val index = sections.indexOfFirst { it.sectionName == currentSection.sectionName }

    return if (index > -1) (index + 1).toString() else "(not set)"
}

fun MenuSection?.getTrackingName(): String = this?.sectionName ?: "(not set)"

/**
 * False when menuType is null, because null never equals SHELVES.
 */
fun Shop.isMenuShelves(): Boolean = menuType?.let { RestaurantMenuLayout.fromString(it.layout) } == RestaurantMenuLayout.SHELVES

fun Shop.nonMenuShelves(): Boolean = !isMenuShelves()

private const val DEFAULT_SORTING = "Default"

fun String.normalizeSortValue(): String = replace(':', '_')

fun RatingView.setUnifiedRating(rating: Double, unifiedRatingIsEnabled: Boolean) {
    // A negative rating hides the view. The unified branch also clears the description and uses
    // the big label size.
    if (rating < 0) {
        visibility = View.GONE
    } else if (unifiedRatingIsEnabled) {
        visibility = View.VISIBLE
        setRating(rating)
        setDescription("")
        setRatingLabelSize(RatingView.RatingSize.BIG)
    } else {
        setRating(rating)
        visibility = View.VISIBLE
    }
}

@StringRes
fun BusinessType.getTextClosed(): Int = if (this == BusinessType.RESTAURANT)
    R.string.profile_closed_restaurant
else
    R.string.default_shop_closed_text

/** The helpers above in the static form their callers use. */
object ShopDetailUtils {
    fun getTextClosed(shop: Shop?): Int = shop.getTextClosed()
    fun getTextClosed(businessType: BusinessType): Int = businessType.getTextClosed()
    fun isMenuShelves(shop: Shop): Boolean = shop.isMenuShelves()
    fun nonMenuShelves(shop: Shop): Boolean = shop.nonMenuShelves()
    fun getDeliveryTimeInterval(shop: Shop): String = shop.getDeliveryTimeInterval()
    fun setUnifiedRating(view: RatingView, rating: Double, enabled: Boolean) = view.setUnifiedRating(rating, enabled)
}

