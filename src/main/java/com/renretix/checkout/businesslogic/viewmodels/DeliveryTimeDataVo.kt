/*
 * Holds the delivery-time choices and the chosen index, where -1 means nothing is selected and the
 * default 0 picks the first entry.
 */
package com.renretix.checkout.businesslogic.viewmodels

import com.renretix.checkout.view.adapter.DeliveryTimeUiModel
import com.renretix.models.models.shopping.DeliveryDate

data class DeliveryTimeDataVo (
    val selectedPosition: Int = 0,
    val preOrderTimes: List<DeliveryTimeUiModel<DeliveryDate>> = listOf()
    ){
    val isSelectedPosition: Boolean get() = selectedPosition != -1
}
