package com.renretix.models.results

/**
 * The cart as the checkout and payment screens keep it (CartExtension converts it to and from the
 * cart service's GetCartResult): its items, amounts, discounts, payment method, delivery and wallet
 * use, and the branded campaign it carries.
 */
data class GetCartResult(
    val guid: String,
    val address: Int = 0,
    val restaurant: Int = 0,
    val deliveryZone: Int = 0,
    val needsToAdd: Double,
    val items: ArrayList<CartItemsResult>? = null,
    val discounts: ArrayList<DiscountsResult>? = null,
    val lat: Double,
    val lng: Double,
    val minDeliveryAmount: Double,
    val menu: Double,
    val ttl: Double,
    val discount: Double,
    val pickUp: Boolean = true,
    val paymentMethod: PaymentMethodResult?,
    val notes: String,
    val tags: Map<String, Int>?,
    val foodAmountNoDiscount: Double,
    val foodItemsAmount: Double,
    val foodTaxAmount: Double,
    val foodAmount: Double,
    val shippingAmountNoDiscount: Double,
    val shippingTaxAmount: Double,
    val shippingAmount: Double,
    val total: Double,
    val taxes: Double,
    val voucher: String,
    val deliveryTime: DeliveryTimeResult,
    val addressPhone: String,
    val useWalletBalance: Boolean,
    val walletBalanceToUse: Double,
    val walletBalanceRemaining: Double,
    val registeredDate: String?,
    val businessType: String,
    val orderSubtotal: Double,
    val productWarning: String?,
    val rewards: ArrayList<Reward>? = null,
) : WSResult() {
    var brandCampaignInformation: BrandCampaignInformation? = null
}
