package com.renretix.cart.service.repository.models

import com.renretix.models.models.shopping.product.MenuProduct
import java.io.Serializable

/**
 * A product in the cart as the cart screens show it: the product, its amounts with and without
 * discount, how many, and the cart line ([productGuid]) it stands in.
 */
class CartItemData(
    val productId: Long,
    val name: String?,
    val description: String?,
    val image: String?,
    val prescription: String?,
    calculatedSubTotal: Double,
    calculatedSubTotalNoDiscount: Double,
    quantity: Int,
    val discount: Boolean,
    val prescriptionBehaviour: String,
    val isImageUploaded: Boolean,
    itemGuid: String,
    val menuProduct: MenuProduct?
) : Serializable {
    val productAmount: Double = calculatedSubTotal
    val productAmountNoDiscount: Double = calculatedSubTotalNoDiscount
    val productQuantity: Int = quantity
    val productGuid: String = itemGuid
}
