/*
 * Pairs a product id and shop id with menu product data that may be null.
 */
package com.renretix.detail.entities.domain

import com.renretix.models.extensions.notNull
import com.renretix.models.models.shopping.product.MenuProduct

data class Product(val id: Long, val shopId: Long, val data: MenuProduct?) {
    val isSuccess: Boolean
        get() = data.notNull()
}
