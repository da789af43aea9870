package com.renretix.cart.service.adapter

import com.renretix.cart.service.repository.models.CartItemData
import com.renretix.cart.service.repository.models.CartItemsResult
import com.renretix.models.extensions.empty
import com.renretix.models.models.Session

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
}
