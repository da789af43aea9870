package com.renretix.orderstatus.services.dtos

import com.renretix.orderstatus.view.uimodels.Section

/**
 * What a tapped section of the order screen hands to the screen: the action and the order's data
 * it needs. The view model fills it under the order's names (state, vendorName, businessId,
 * vendorPhone); the screen reads them as orderState, shopName, businessType and phoneMarketPlace.
 */
class WrapperSectionInfoData(
    val action: Section.Action,
    val orderId: Long,
    state: String,
    val orderStatusTime: String,
    vendorPhone: String?,
    vendorName: String?,
    businessId: String?,
    val orderDate: String?
) {
    val orderState: String = state
    val shopName: String? = vendorName
    val businessType: String? = businessId
    val phoneMarketPlace: String? = vendorPhone
}
