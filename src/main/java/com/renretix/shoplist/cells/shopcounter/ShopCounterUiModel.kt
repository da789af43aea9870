/*
 * Holds a counter's title, fallback string resource and count; toString gives, for count 3 and
 * title "Shops", "3 shops".
 */
package com.renretix.shoplist.cells.shopcounter

import com.renretix.models.extensions.empty
import java.util.Locale

data class ShopCounterUiModel(
    val title: String = String.empty(),
    val titleResource: Int = 0,
    val count: Int = 0
) {
    override fun toString(): String {
        return "$count ${title.lowercase(Locale.getDefault())}"
    }
}
