package com.renretix.cart.service.adapter

import com.renretix.cart.service.repository.models.CartItemData
import com.renretix.models.models.shopping.product.MenuProduct

/** The cart's adapters in one place (menu products to cart lines). */
class CartAdapter(
    private val menuProductAdapter: MenuProductAdapter,
    private val cartItemResultAdapter: CartItemResultAdapter,
) {
    fun adaptMenuProduct(menuProduct: MenuProduct): CartItemData = menuProductAdapter.adapt(menuProduct)
}
