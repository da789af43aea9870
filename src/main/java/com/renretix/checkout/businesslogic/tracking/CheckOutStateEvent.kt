package com.renretix.checkout.businesslogic.tracking

/**
 * What the checkout events report of the order being placed: shop, business type, the pre-order
 * slots offered, the cart's content, the payment method chosen, the discounts and the cart.
 */
class CheckOutStateEvent(
    val shopId: Long,
    val businessType: String,
    val preOrderOptions: List<PreOrderOptions>,
    val orderContent: String?,
    paymentType: String,
    discountCodes: String?,
    val cartGuid: String?
) {
    val paymentMethodSelected: String = paymentType
    val discount: String? = discountCodes
}
