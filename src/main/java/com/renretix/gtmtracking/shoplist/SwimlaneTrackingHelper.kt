/*
 * Turns swimlanes into one tracking string. Each swimlane of a tracked type becomes
 * "code|name|itemCount|ids", and entries are joined by commas. The ids inside one entry are joined
 * by "+". getSwimlaneTrackingData filters with preconditionTrackingSwimlane and gets the id part
 * from getSwimlaneItemsId, which uses isFinish to skip the separator after the last item.
 */
package com.renretix.gtmtracking.shoplist

import com.renretix.models.enums.SwimlaneViewModelType
import com.renretix.models.extensions.empty
import com.renretix.models.models.banner.FeaturedProduct
import com.renretix.models.models.filter.shops.FoodCategoryViewModel
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.shop.Swimlane

class SwimlaneTrackingHelper {

    private val SEPARATOR = "|"
    private val PLUS = "+"
    private val NOT_SET = "(not_set)"
    private val COMMA = ","

    /**
     * Items of other types add no id but still get a "+" separator. A FoodCategoryViewModel with a
     * null id adds nothing.
     */
    private fun getSwimlaneItemsId(swimlane: Swimlane): String {
        var result: String = String.empty()
        swimlane.items.forEachIndexed { index, itemViewModel ->
            when (itemViewModel) {
                is FeaturedProduct -> {
                    result += itemViewModel.productId
                }
                is Shop -> {
                    result += itemViewModel.id
                }
                is FoodCategoryViewModel -> {
                    itemViewModel.id?.let {
                        result += it
                    }
                }
            }
            isFinish(index, swimlane.items.size).let {
                if (!it) {
                    result += PLUS
                }
            }
        }

        return result
    }

    private fun preconditionTrackingSwimlane(swimlane: Swimlane): Boolean {
        return (swimlane.type == SwimlaneViewModelType.ANY_PRODUCT ||
                swimlane.type == SwimlaneViewModelType.PRODUCTS ||
                swimlane.type == SwimlaneViewModelType.PARTNERS ||
                swimlane.type == SwimlaneViewModelType.CATEGORIES)
    }

    /**
     * A swimlane with code c1, name Top and shops 5 and 7 gives "c1|Top|2|5+7". Returns
     * "(not_set)" when the list is null or no swimlane has a tracked type, so the result is never
     * null.
     */
    fun getSwimlaneTrackingData(swimlanes: List<Swimlane>?): String? {
        var result = String.empty()
        swimlanes?.forEachIndexed { index, swimlane ->
            if (preconditionTrackingSwimlane(swimlane)) {
                // A comma goes before every tracked swimlane except the first one.
                if (result != String.empty()) {
                    result += COMMA
                }
                result += "${swimlane.code}$SEPARATOR${swimlane.name}$SEPARATOR${swimlane.items.size}$SEPARATOR" + getSwimlaneItemsId(swimlane)
            }
        }

        return if (result == String.empty() ) NOT_SET else result
    }

    /**
     * True only for the last index, e.g. index 2 of 3 items.
     */
    private fun isFinish(index: Int, listSize: Int): Boolean {
        return ((index) == listSize - 1)
    }
}
