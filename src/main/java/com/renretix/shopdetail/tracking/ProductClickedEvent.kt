/*
 * Mutable set of values for one product click used in tracking: the shop and product, where the
 * click happened, and whether it came from search or a suggestion. Every field has a default, so
 * callers set only what they know.
 */
package com.renretix.shopdetail.tracking

import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.shopdetail.cells.shelve.ShelveSectionViewModel

class ProductClickedEvent {
    var shop: Shop? = null
    var menuProduct: MenuProduct? = null
    var productClickedSection: ProductClickedSection? = null
    var isOrganic: Boolean = false
    var clickedPosition: Int = 0
    var isSuggestion: Boolean = false
    var textSearched: String = String.empty()
    var upsellingItem: Boolean = false
    var categoryIndex: Int = 0
    /**
     * Starts as an empty list, so readers never get null.
     */
    var shelves: List<ShelveSectionViewModel> = emptyList()
    var clickedLocation: String = String.empty()
    var sectionHasPhoto: Boolean = false
}
