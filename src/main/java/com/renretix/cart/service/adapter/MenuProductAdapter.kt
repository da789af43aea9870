package com.renretix.cart.service.adapter

import com.renretix.cart.service.extension.CartExtension
import com.renretix.cart.service.repository.models.CartItemData
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.product.MenuProduct

/** Turns a menu product into the cart line it stands in (under the product's own guid). */
class MenuProductAdapter {
    fun adapt(menuProduct: MenuProduct): CartItemData = with(CartExtension) {
        menuProduct.transformToCartDataItem(menuProduct.guid ?: String.empty())
    }
}
