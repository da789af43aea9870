/*
 * Holds the current upselling candidates and their branding data, and filters out candidates
 * already in the cart. setUpSellingMenuProduct must run first, or the list stays empty.
 */
package com.renretix.cart

import com.renretix.cart.productlist.CartProductUiModel
import com.renretix.models.models.shopping.product.MenuProduct

class UpSellingManager {
    private var upSellingMenuProducts: MutableList<MenuProduct>? = null
    var brandedProducts: MutableList<Long>? = null
    var title: String? = null
    var logo: String? = null

    fun setUpSellingMenuProduct(
        menuProducts: MutableList<MenuProduct>?,
        brandedProducts: MutableList<Long>?,
        logo: String? = null,
        title: String? = null,
    ) {
        // The old lists are emptied in place before being replaced, so anything else holding those
        // list objects sees them cleared; leaving out logo and title resets them to null.
        upSellingMenuProducts?.clear()
        upSellingMenuProducts = menuProducts
        this.brandedProducts?.clear()
        this.brandedProducts = brandedProducts
        this.title = title
        this.logo = logo
    }

    /**
     * Keeps candidates whose id matches no cart productId: candidates 1, 2, 3 with cart 2 give 1
     * and 3, and a null cart gives an empty list.
     */
    fun getUpsellingList(cartProductViewModels: List<CartProductUiModel>?): List<MenuProduct> {
        val upSellingList = mutableListOf<MenuProduct>()
        cartProductViewModels?.let { cartProducts ->
            upSellingMenuProducts?.forEach { upSellingProduct ->
                if (cartProducts.none { it.cartItemProduct.productId == upSellingProduct.id }) {
                    upSellingList.add(upSellingProduct)
                }
            }
        }
        return upSellingList
    }
}
