/*
 * Holds the display data for one shop cell. The constructor properties are filled by the shop
 * mapping. The four flags declared in the body are set afterwards, and a data class leaves them
 * out of equals, hashCode, copy and toString.
 */
package com.renretix.shoplist.cells.shopcategory.grocerieslist.model

import com.renretix.models.extensions.empty
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.utils.BusinessType

data class ShopUiModel(
    val id: Long,
    val name: String,
    val image: String = String.empty(),
    val deliveryTime: String = String.empty(),
    val shippingAmount: Double? = 0.0,
    val isGoldVip: Boolean = false,
    val isNew: Boolean = false,
    val isRestaurantShippingAmountIsPerecentage: Boolean? = false,
    val isFavorite: Boolean = false,
    val status: ShopStatusUiModel,
    val businessType: BusinessType,
    val paymentMethodUiModel: List<IconUiModel> = listOf(),
    val paymentMethods: List<PaymentMethod> = listOf()
) {
    /**
     * getPaymentInfo reads this flag: false yields the delivery-time row, true yields cash or
     * payment icons; asUiModel never sets it, so it stays false until assigned.
     */
    var enablePaymentMethod = false
    var shopperMessageEnabled = false
    var category: String? = null
    var hasShopperType = false
}
