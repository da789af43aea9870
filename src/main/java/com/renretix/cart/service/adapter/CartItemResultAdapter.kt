package com.renretix.cart.service.adapter

import com.renretix.cart.service.extension.guidsNotAvailable
import com.renretix.cart.service.repository.models.CartItemData
import com.renretix.cart.service.repository.models.CartItemsResult
import com.renretix.cart.service.repository.models.GetCartResult
import com.renretix.models.extensions.empty
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.RepeatOrderDetail
import com.renretix.models.models.shopping.RepeatableOrder
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.product.MenuProductOption
import com.renretix.models.models.shopping.product.MenuProductOptionDetail

/**
 * Turns a line of the cart service's answer into the cart line the screens show; the menu product
 * is the session cart's product of the same guid, if the user added it in this session.
 */
class CartItemResultAdapter(private val session: Session) {

    fun transformToCartDataItem(item: CartItemsResult): CartItemData = CartItemData(
        productId = item.product,
        name = item.name,
        description = item.description,
        image = null,
        prescription = null,
        calculatedSubTotal = item.subtotal,
        calculatedSubTotalNoDiscount = item.subtotalNoDiscount,
        quantity = item.quantity,
        discount = item.subtotal < item.subtotalNoDiscount,
        prescriptionBehaviour = String.empty(),
        isImageUploaded = false,
        itemGuid = item.guid,
        menuProduct = session.cart.products.firstOrNull { it.guid == item.guid },
    )

    /**
     * The order to repeat as the cart started from it holds it: its available lines (each
     * product at its price without discount, with the options chosen; an option group or option
     * the shop no longer has is not repeatable), the shop and the order's date.
     */
    fun convertToRepeatableOrder(cart: GetCartResult?, shop: Shop?): RepeatableOrder = RepeatableOrder().apply {
        this.shop = shop
        registeredDate = cart?.registeredDate
        val unavailable = guidsNotAvailable(cart?.items).map { it.guid }.toSet()
        details = cart?.items.orEmpty().filter { it.guid !in unavailable }.map { item ->
            RepeatOrderDetail().apply {
                product = MenuProduct().apply {
                    id = item.product
                    name = item.name
                    price = if (item.quantity > 0) item.subtotalNoDiscount / item.quantity else item.subtotalNoDiscount
                }
                quantity = item.quantity
                notes = item.notes
                optionGroups = item.optionGroups.orEmpty().map { group ->
                    MenuProductOption().apply {
                        id = group.id
                        name = group.name
                        quantity = group.amount
                        isRepeatable = !group.notAvailable
                        details = group.options.orEmpty().map { option ->
                            MenuProductOptionDetail().apply {
                                id = option.id
                                name = option.name
                                isRepeatable = !option.notAvailable
                            }
                        }
                    }
                }
            }
        }
    }
}
