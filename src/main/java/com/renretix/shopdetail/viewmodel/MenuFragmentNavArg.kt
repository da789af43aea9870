/*
 * Bundles the values needed to open one shop's menu screen: fixed constructor arguments plus
 * optional fields that can be assigned after the object is built.
 */
package com.renretix.shopdetail.viewmodel

import com.renretix.models.extensions.empty
import com.renretix.shopdetail.header.HeaderItemViewModel

/**
 * Data holder for the menu fragment data
 */
class MenuFragmentNavArg(
    val shopId: Long,
    val businessType: String,
    val menuDeepLinking: Boolean,
    val featuredProductId: Long?,
    val reorder: Boolean,
    val origin: String?,
    val showNoteFreeDelivery: Boolean = true,
) {
    /**
     * Stays null until assigned.
     */
    var categoryId: Long? = null
    var searchValue: String? = null
    var discountViewModelList: List<HeaderItemViewModel> = emptyList()
    var channelName: String = String.empty()
}
