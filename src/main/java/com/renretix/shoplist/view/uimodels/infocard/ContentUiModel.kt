/*
 * Holds an info card's body data: payment methods, channels, discount, stamp and food categories.
 */
package com.renretix.shoplist.view.uimodels.infocard

import androidx.annotation.StringRes
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.stamps.Stamp

class ContentUiModel @JvmOverloads constructor(
    val paymentMethods: ArrayList<PaymentMethod>,
    val channels: List<Channel>,
    val discount: Int,
    var stamps: Stamp?,
    val restaurantChannelIds: ArrayList<Int>,
    @StringRes val discountTag: Int,
    val foodCategories: List<String> = listOf()
)
