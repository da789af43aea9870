/*
 * Wraps a MenuProduct and exposes its id, reading a null id as 0.
 */
package com.renretix.models.cart.data

import com.renretix.models.models.shopping.product.MenuProduct

data class Product(val data: MenuProduct) {
    val id: Long
        get() = data.id ?: 0L
}
