package com.renretix.models.models.shopping.shop

import com.renretix.models.enums.SwimlaneViewModelType
import java.io.Serializable

/**
 * A swimlane of the home: a titled row of shops, products or categories.
 */
class Swimlane : Serializable {
    var code: String? = null
    var name: String? = null
    var type: SwimlaneViewModelType? = null
    var strategy: String? = null
    var isPersonalized: Boolean = false
    var viewAll: Boolean = false
    var items: List<Any> = emptyList()
    var productToProductLists: List<ProductToProductList> = emptyList()

    /**
     * Whether the swimlane shows products.
     */
    fun isProduct(): Boolean = type == SwimlaneViewModelType.PRODUCTS || type == SwimlaneViewModelType.ANY_PRODUCT

    /**
     * A product of the swimlane and the shop that sells it.
     */
    class ProductToProductList : Serializable {
        var productId: Long = 0
        var shopId: Long = 0
    }
}
