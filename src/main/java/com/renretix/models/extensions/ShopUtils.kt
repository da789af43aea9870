/*
 * Derives text labels from a Shop: a comma-joined status string and a main-cuisine string. A shop
 * counts as a restaurant when its business type id equals BusinessType.RESTAURANT. Only
 * restaurants take their cuisine from their own categories text. Other shops look up the name of a
 * matching BusinessCategory.
 */
package com.renretix.models.extensions

import com.renretix.models.models.filter.shops.BusinessCategory
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.utils.BusinessType

fun Shop.isRestaurant(): Boolean = businessTypeId == BusinessType.RESTAURANT.value

fun Shop?.getRestaurantStatus(): String{
    if (this == null) return "(not set)"
    var status: String? = "(not set)"
    try {
        val auxStatus = StringBuilder()
        // An unmatched delivery type appends nothing, so the result then starts with a comma, e.g.
        // ",closed_today,new".
        when (this.deliveryType) {
            "PICK_UP" -> auxStatus.append("only_pickup")
            "DELIVERY" -> auxStatus.append("only_delivery")
            "ALL" -> auxStatus.append("both")
        }
        when {
            (this.opened == Shop.ShopStatus.OPEN.status) -> auxStatus.append(",open")
            // Branches are tried in order, so an open shop never adds preorder, and preorder takes
            // precedence over opens_later and closed_today.
            this.isAcceptsPreOrder -> auxStatus.append(",preorder")
            this.opened == Shop.ShopStatus.OPEN_LATER.status -> auxStatus.append(",opens_later")
            this.opened == Shop.ShopStatus.CLOSED.status -> auxStatus.append(",closed_today")
        }
        if (this.isNew) {
            auxStatus.append(",new")
        } else {
            auxStatus.append(",old")
        }
        status = auxStatus.toString()
    } catch (e: Exception) {

    }
    return status ?: "(not set)"
}

fun obtainMainCuisine(shop: Shop, businessCategories: List<BusinessCategory>?): String {
    return if (shop.isRestaurant()) {
        val categories = shop.categories
        // trims leading and trailing whitespace
        var start = 0
        var end = categories.length - 1
        var startFound = false
        // Trims characters with code 32 or below from both ends, e.g. "  Pizza, Sushi " gives
        // start 2 and end 13. An all-blank string moves start past end, which leaves an empty
        // subsequence.
        while (start <= end) {
            val index = if (startFound) end else start
            val match = categories[index].code <= 32
            if (!startFound) {
                if (!match) {
                    startFound = true
                } else {
                    start++
                }
            } else {
                if (match) {
                    end--
                } else {
                    break
                }
            }
        }
        val mainCuisine = categories.subSequence(start, end + 1).toString()
        // The separator from String.comma() is used as a regex. More than four parts keeps only
        // the first three, rejoined with it. Four or fewer keeps the trimmed text with one
        // trailing separator removed.
        val cuisineSplit = mainCuisine.split(String.comma().toRegex()).toTypedArray()
        val size = cuisineSplit.size
        if (size > 4) {
            val subArray = cuisineSplit.sliceArray(listOf(0,1,2))
            subArray.joinToString (separator = String.comma())
        } else {
            var cuisinesRValue = mainCuisine
            if (mainCuisine.endsWith(String.comma())) {
                val index = mainCuisine.length - 1
                cuisinesRValue = mainCuisine.substring(0, index)
            }
            cuisinesRValue
        }
    } else {
        // Uses the first category whose id matches; a null list or no match gives an empty string.
        val mainCategory = businessCategories?.firstOrNull { it.id == shop.businessCategoryId }
        mainCategory?.name.orEmpty()
    }
}
