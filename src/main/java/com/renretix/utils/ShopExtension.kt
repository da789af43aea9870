/*
 * Turns a cart item result into a menu product, rebuilding each option group and its options as
 * option and detail objects, and decides whether a cash payment needs a mandatory amount for a
 * shop. Both functions are stateless and marked @JvmStatic so Java can call them directly.
 */
package com.renretix.utils

import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.product.MenuProductOption
import com.renretix.models.models.shopping.product.MenuProductOptionDetail
import com.renretix.models.results.CartItemsResult

object ShopExtension {

    @JvmStatic
    fun convertToMenuProduct(item: CartItemsResult): MenuProduct {
        val menuProductOptions = arrayListOf<MenuProductOption>()
        // A null optionGroups list leaves the product with an empty options list rather than null.
        item.optionGroups?.forEach { optionGroup ->
            val menuProductOption = MenuProductOption().apply {
                name = optionGroup.name
                id = optionGroup.id
                // Repeatability is the inverse of the notAvailable flag, so an unavailable group
                // or option is marked non-repeatable.
                isRepeatable = optionGroup.notAvailable.not()
                quantity = optionGroup.amount

                details = arrayListOf<MenuProductOptionDetail>().also {
                    optionGroup.options?.forEach { options ->
                        val menuProductOptionDetail = MenuProductOptionDetail().apply {
                            id = options.id
                            name = options.name
                            isRepeatable = options.notAvailable.not()
                        }
                        it.add(menuProductOptionDetail)
                    }
                }
            }
            menuProductOptions.add(menuProductOption)
        }
        return MenuProduct().also { menuProduct ->
            menuProduct.name = item.name
            menuProduct.id = item.product
            menuProduct.guid = item.guid
            menuProduct.count = item.quantity
            menuProduct.notes = item.notes
            // The stored price is per unit: a subtotal of 30 for a quantity of 3 gives 10.
            menuProduct.price = item.subtotal / item.quantity
            menuProduct.options = menuProductOptions
        }
    }

    @JvmStatic
    fun isCashMandatory(shop: Shop, paymentMethod: PaymentMethod): Boolean {
        // This is true only when the method is a cash type and the shop also requires a payment
        // amount.
        return paymentMethod.isCashType && shop.mandatoryPaymentAmount
    }
}
