package com.renretix.shoplist.cells.shopcategory.grocerieslist.model

import com.renretix.models.extensions.empty

/** What a shop card shows in its payment line: a cash label, the methods' icons, or the delivery time. */
enum class PaymentMethodInfoType {
    CASH, ICONS, DELIVERY
}

data class PaymentMethodInfoUiModel(
    val icons: MutableList<IconUiModel> = mutableListOf(),
    val deliveryTime: String = String.empty(),
    val type: PaymentMethodInfoType
) {
    /** The text of the delivery line. */
    val textInfo: String
        get() = deliveryTime
}

val ShopUiModel.paymentInfo: PaymentMethodInfoUiModel
    get() = getPaymentInfo()
