/*
 * Builds a comma-separated "name:count" summary of the business categories that have shops.
 * Categories with an open shop come before categories without one. Shops are first grouped by
 * category id. Each category is then sorted into an open-first list or a closed list, and the two
 * lists are joined before the string is built.
 */
package com.renretix.gtmtracking.shoplist

import com.renretix.models.models.filter.shops.BusinessCategory
import com.renretix.models.models.shopping.Shop
import java.util.Locale

class ShopListTrackerUtils {

    companion object {

        @JvmStatic
        fun getCategoryIndex(shops: List<Shop>?, categories: List<BusinessCategory>?): String? {
            var result: String? = null
            if (!categories.isNullOrEmpty() && !shops.isNullOrEmpty()) {
                val mapShops = hashMapOf<Long?, MutableList<Shop>>()
                shops.forEach {
                    mapShops.getOrPut(it.businessCategoryId) { arrayListOf() }
                        .add(it)
                }
                val closedList = arrayListOf<BusinessCategory>()
                val expressList = arrayListOf<BusinessCategory>()
                categories.forEach { businessCategory ->
                    val categoryShops: List<Shop> = mapShops[businessCategory.id].orEmpty()
                    if (categoryShops.isNotEmpty()) {
                        // Front insertion reverses the input order. For example, STANDARD
                        // categories A then B, both with an open shop, come out as B then A.
                        if (categoryShops.find { it.isOpen() } != null) {
                            if (businessCategory.layout == BusinessCategory.Layout.STANDARD) {
                                expressList.add(0, businessCategory)
                            } else {
                                // A non-STANDARD open category whose name lacks "express" goes to
                                // the front of the closed list. The name must be non-null, or this
                                // line throws.
                                if (!businessCategory.name!!.lowercase(Locale.getDefault())
                                        .contains("express")
                                ) closedList.add(0, businessCategory) else expressList.add(
                                    businessCategory
                                )
                            }
                        } else {
                            closedList.add(businessCategory)
                        }
                    }
                }
                expressList.addAll(closedList)
                result = ""
                // For B with 1 shop and A with 2 shops, the result is "B:1,A:2".
                expressList.forEach { businessCategory: BusinessCategory ->
                    result += businessCategory.name + ":"
                    result += mapShops[businessCategory.id]?.size ?: 0
                    if (businessCategory != expressList.last()) {
                        result += ","
                    }
                }
            }
            return result
        }
    }
}
