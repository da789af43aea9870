/*
 * Builds localized, gender-aware text about a shop's vertical by looking up a Vertical by business
 * type in the injected repository. It picks a female or male string resource, or a singular or
 * plural one by quantity, and joins it with the vertical's own singular or plural name. Every
 * lookup reads what the repository holds, so results follow the last update call. When no vertical
 * matches, most methods return an empty string, while the quantity texts fall back to generic
 * resources. All strings are resolved through the ResourceProvider singleton.
 */
package com.renretix.repository.verticaltext

import androidx.annotation.StringRes
import com.renretix.R
import com.renretix.models.extensions.empty
import com.renretix.models.models.filter.shops.SimpleVertical
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.utils.BusinessType
import com.renretix.repository.ResourceProvider
import com.renretix.servicecore.repositories.VerticalTextRepository
import com.renretix.shopdetail.extension.ShopDetailUtils

class VerticalTextManager(private val repository: VerticalTextRepository) {

    /**
     * Matches ignoring case and takes the first hit, so duplicate business types resolve to the
     * earliest entry; returns null when nothing matches, including when the repository is empty.
     */
    fun getVerticalByBusinessType(businessType: String?): Vertical? =
        repository.getVerticals().firstOrNull { item -> item.businessType.equals(businessType, true) }

    /**
     * A null or empty list gives null; any elements after the first are ignored.
     */
    fun getVerticalBySimpleList(verticals: List<SimpleVertical>?) = verticals?.firstOrNull()

    /**
     * Declared nullable, but an unknown business type yields an empty string rather than null.
     */
    fun getVerticalNameByBusinessType(businessType: String?): String? {
        return getVerticalByBusinessType(businessType)?.name ?: String.empty()
    }

    fun getVerticalText(businessType: String, objectType: VerticalType): String {
        val vertical = getVerticalByBusinessType(businessType)
        return if (vertical != null) getVerticalText(vertical, objectType) else ""
    }

    /**
     * Each type picks its female resource only when gender is FEMALE and the male one for any
     * other gender. The result is that word, a space, and the singular name; for example, THE with
     * a female vertical gives the vertical_the_female text followed by a space and the singular.
     */
    fun getVerticalText(vertical: Vertical, objectType: VerticalType): String {
        return when (objectType) {
            VerticalType.THE -> getVerticalStringByGender(
                vertical,
                if (vertical.gender == Vertical.VerticalGender.FEMALE) R.string.vertical_the_female else R.string.vertical_the_male
            )
            VerticalType.THE_LOWERCASE -> getVerticalStringByGender(
                vertical,
                if (vertical.gender == Vertical.VerticalGender.FEMALE) R.string.vertical_the_lowercase_female else R.string.vertical_the_lowercase_male
            )
            VerticalType.THIS -> getVerticalStringByGender(
                vertical,
                if (vertical.gender == Vertical.VerticalGender.FEMALE) R.string.vertical_this_female else R.string.vertical_this_male
            )
            VerticalType.THIS_LOWERCASE -> getVerticalStringByGender(
                vertical,
                if (vertical.gender == Vertical.VerticalGender.FEMALE) R.string.vertical_this_lowercase_female else R.string.vertical_this_lowercase_male
            )
            VerticalType.THESE -> getVerticalStringByGender(
                vertical,
                if (vertical.gender == Vertical.VerticalGender.FEMALE) R.string.vertical_these_female else R.string.vertical_these_male
            )
            VerticalType.TO -> getVerticalStringByGender(
                vertical,
                if (vertical.gender == Vertical.VerticalGender.FEMALE) R.string.vertical_to_female else R.string.vertical_to_male
            )
            VerticalType.OTHER -> getVerticalStringByGender(
                vertical,
                if (vertical.gender == Vertical.VerticalGender.FEMALE) R.string.vertical_other_female else R.string.vertical_other_male
            )
        }
    }

    /**
     * Always inserts one space, so an empty singular leaves a trailing space.
     */
    private fun getVerticalStringByGender(vertical: Vertical, @StringRes resId: Int) =
        ResourceProvider.getString(resId) + " " + vertical.singular

    /**
     * quantity is passed twice: once to choose the plural form and once as the first format
     * argument, with the vertical name as the second. For quantity 3, the "other" form is chosen
     * and formatted with 3 and the plural name.
     */
    fun getOpenShopsQuantity(vertical: Vertical?, quantity: Int = 1): String {
        val verticalName = getVerticalNameByQuantity(vertical, quantity)
        return ResourceProvider.getResource().getQuantityString(
            R.plurals.home_separator_open_shops,
            quantity,
            quantity,
            verticalName
        )
    }

    /**
     * Same flow as getOpenShopsQuantity, only with a different plurals resource.
     */
    fun getOpenShopsTextAbtest(vertical: Vertical?, quantity: Int = 1): String {
        val verticalName = getVerticalNameByQuantity(vertical, quantity)
        return ResourceProvider.getResource().getQuantityString(
            R.plurals.home_separator_open_shops_ab_test,
            quantity,
            quantity,
            verticalName
        )
    }

    /**
     * Only a quantity of exactly 1 counts as singular; 0, negatives and anything above 1 take the
     * plural name or the generic "more" resource.
     */
    private fun getVerticalNameByQuantity(vertical: Vertical?, quantity: Int): String {
        return if (vertical != null) {
            if (quantity == 1) vertical.singular else vertical.plural
        } else {
            val resId =
                if (quantity == 1) R.string.home_generic_vertical_one else R.string.home_generic_vertical_more
            ResourceProvider.getString(resId)
        }
    }

    fun getFoundShopsQuantity(vertical: Vertical?, quantity: Int = 1): String {
        val verticalName = getVerticalNameByQuantity(vertical, quantity)
        // A null vertical has no gender here, so it takes the male plurals resource.
        return if (vertical?.gender == Vertical.VerticalGender.FEMALE) {
            ResourceProvider.getResource().getQuantityString(
                R.plurals.home_separator_found_shops_female,
                quantity,
                quantity,
                verticalName
            )
        } else {
            ResourceProvider.getResource().getQuantityString(
                R.plurals.home_separator_found_shops_male,
                quantity,
                quantity,
                verticalName
            )
        }
    }

    /**
     * Later lookups by business type read whatever the repository holds after this call.
     */
    fun update(items: List<Vertical>) {
        repository.updateVerticals(items)
    }

    /**
     * Empty when the business type has no vertical or the shop is null.
     */
    fun getPreOrder(shop: Shop?, businessType: String?): String {
        val vertical = getVerticalByBusinessType(businessType)
        return if (vertical != null) {
            shop?.let {
                getPreOrder(it, vertical)
            } ?: String.empty()
        } else {
            String.empty()
        }
    }

    fun getPreOrder(shop: Shop, vertical: Vertical): String {
        // A capitalized article followed by the singular name; it is built up front but only some
        // branches below use it.
        val verticalName = (if (vertical.gender == Vertical.VerticalGender.FEMALE) {
            ResourceProvider.getString(R.string.vertical_art_female_singular)
        } else {
            ResourceProvider.getString(R.string.vertical_art_male_singular)
        }).capitalize() + " " + vertical.singular
        // Branches are tested in order, so closed for demand wins over closed, and closed wins
        // over the pre-order cases.
        val text = when {
            shop.isClosedForDemand -> {
                // Restaurant check is an exact, case-sensitive comparison with
                // BusinessType.RESTAURANT.value.
                if (vertical.businessType == BusinessType.RESTAURANT.value) {
                    ResourceProvider.getString(R.string.results_no_delivery_advice_body_restaurants)
                } else {
                    ResourceProvider.getString(R.string.results_no_delivery_advice_body)
                }
            }
            // && binds tighter than ||, so this is closed, or opening later without accepting
            // pre-orders.
            shop.isClosed || shop.willOpenLater() && !shop.isAcceptsPreOrder -> {
                if (vertical.businessType == BusinessType.RESTAURANT.value) {
                    val verticalGenderText = if (vertical.gender == Vertical.VerticalGender.FEMALE) {
                        ResourceProvider.getString(R.string.female_close_text)
                    } else {
                        ResourceProvider.getString(R.string.male_close_text)
                    }
                    ResourceProvider.getString(R.string.results_not_preorder_advice_body_restaurants, verticalName, verticalGenderText)
                } else {
                    val verticalGenderText = if (vertical.gender == Vertical.VerticalGender.FEMALE) {
                        ResourceProvider.getString(R.string.female_close_text)
                    } else {
                        ResourceProvider.getString(R.string.male_close_text)
                    }
                    ResourceProvider.getString(R.string.results_not_preorder_advice_body, verticalName, verticalGenderText)
                }
            }
            shop.willOpenLater() && shop.isAcceptsPreOrder -> {
                val verticalGenderText = if (vertical.gender == Vertical.VerticalGender.FEMALE) {
                    ResourceProvider.getString(R.string.female_close_text)
                } else {
                    ResourceProvider.getString(R.string.male_close_text)
                }
                ResourceProvider.getString(R.string.results_preorder_advice_body, verticalName, verticalGenderText)
            }
            shop.deliveryTypeEnum == Shop.DeliveryType.PICK_UP -> {
                ResourceProvider.getString(R.string.results_preorder_advice_body_pickup, verticalName)
            }
            // A delivery time containing "horas" is inserted verbatim into the message; a shop
            // matching none of the branches gets an empty string.
            shop.deliveryTime.contains("horas") -> {
                ResourceProvider.getString(R.string.results_preorder_advice_body_24, verticalName, shop.deliveryTime)
            }
            else -> {
                ""
            }
        }
        return text
    }

    /**
     * Expects nextHour to hold a "T" followed by a time with at least two colon-separated parts;
     * for "…T09:30:00" the hour and minute become "09" and "30".
     */
    fun getPreOrderShopSchedule(shop: Shop): String {
        val splittedNextHour = shop.nextHour.split("T")
        var preOrderText = ""
        // When deliveryTime contains "horas", nextHour is not parsed and the result stays empty.
        if (!shop.deliveryTime.contains("horas")) {
            val nextHour = splittedNextHour[1].split(":")
            preOrderText = when {
                shop.isClosedForDemand -> ResourceProvider.getString(R.string.no_delivery_momentarily)
                shop.isClosed -> ResourceProvider.getString(ShopDetailUtils.getTextClosed(shop))
                // Appends hour and minute as "HH:mm" after the closed_by_now text.
                shop.willOpenLater() -> "${ResourceProvider.getString(R.string.closed_by_now)} ${nextHour[0]}:${nextHour[1]}"
                else -> ""
            }
        }
        return preOrderText
    }

    fun getWillCloseText(businessType: String, minutesToShow: String): String {
        val vertical = getVerticalByBusinessType(businessType)
        val text = if (vertical != null) {
            val verticalText = getVerticalText(vertical, VerticalType.THE)
            // minutesToShow is compared as text: exactly "0" or "1" picks the minimum warning
            // without a number, while any other value, such as "15" or even "01", is inserted into
            // the general warning.
            if (minutesToShow != "1" && minutesToShow != "0") {
                ResourceProvider.getString(R.string.shop_will_close_warning, verticalText, minutesToShow)
            } else {
                ResourceProvider.getString(R.string.shop_will_close_warning_minimum, verticalText)
            }
        } else {
            ""
        }
        return text
    }

    /**
     * Formats the THE article plus singular name together with the gendered closed text; empty
     * when the business type is unknown.
     */
    fun getClosedItemText(businessType: String): String {
        val vertical = getVerticalByBusinessType(businessType)
        return if (vertical != null) {
            val verticalName = getVerticalText(vertical, VerticalType.THE)
            val verticalGenderText = getVerticalClosed(vertical)
            ResourceProvider.getString(R.string.resto_closed, verticalName, verticalGenderText)
        } else ""
    }

    /**
     * Same lookup as getClosedItemText but formats only the vertical name; empty when unknown.
     */
    fun getClosedOrDeleteItemText(businessType: String): String {
        val vertical = getVerticalByBusinessType(businessType)
        return if (vertical != null) {
            val verticalName = getVerticalText(vertical, VerticalType.THE)
            ResourceProvider.getString(R.string.shop_closed_or_delete, verticalName)
        } else ""
    }

    /**
     * FEMALE picks the female closed text; any other gender gets the male one.
     */
    private fun getVerticalClosed(vertical: Vertical) =
        if (vertical.gender == Vertical.VerticalGender.FEMALE) {
            ResourceProvider.getString(R.string.female_close_text)
        } else {
            ResourceProvider.getString(R.string.male_close_text)
        }

    /**
     * Only THE and THE_LOWERCASE produce text. A female vertical combines the apostrophe resource,
     * a space and the matching article, while other genders use one ready-made resource.
     */
    fun getVerticalNameForOrderStatus(vertical: Vertical, objectType: VerticalType): String {
        return when (objectType) {
            VerticalType.THE -> {
                if (vertical.gender == Vertical.VerticalGender.FEMALE) {
                    "${ResourceProvider.getString(R.string.message_order_status_off_apostrophe)} ${ResourceProvider.getString(R.string.vertical_the_female)}"
                } else {
                    ResourceProvider.getString(R.string.message_order_status_off_vertical_uppercase)
                }
            }
            VerticalType.THE_LOWERCASE -> {
                if (vertical.gender == Vertical.VerticalGender.FEMALE) {
                    "${ResourceProvider.getString(R.string.message_order_status_off_apostrophe)} ${ResourceProvider.getString(R.string.vertical_the_lowercase_female)}"
                } else {
                    ResourceProvider.getString(R.string.message_order_status_off_vertical_lowercase)
                }
            }
            else -> {
                String.empty()
            }
        }
    }

    companion object {
        /**
         * Returns a name and a resource id: with a vertical, the singular or plural name and 0,
         * meaning no resource; without one, an empty name and the generic resource the caller must
         * resolve, since this needs no ResourceProvider. Quantity 1 is singular and any other
         * value is plural.
         */
        fun getVerticalName(vertical: Vertical?, quantity: Int): Pair<String, Int> {
            return vertical?.let {
                val name = if (quantity == 1) it.singular else it.plural
                Pair(name, 0)
            } ?: Pair(
                String.empty(),
                if (quantity == 1) R.string.home_generic_vertical_one else R.string.home_generic_vertical_more
            )
        }
    }
}
