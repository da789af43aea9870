/*
 * Header data for a groceries screen. Image, info and toolbar buttons are fixed at construction;
 * tabs, the quantity notice and the closed flag are vars that default to an empty list, null and
 * false. Being a data class, equals and copy cover all six.
 */
package com.renretix.detail.entities.ui.header.groceries

import com.renretix.detail.entities.ui.header.BaseHeaderUiModel
import com.renretix.detail.entities.ui.header.HeaderImage
import com.renretix.detail.entities.ui.header.HeaderInfoUiModel
import com.renretix.detail.entities.ui.header.ToolbarIconState
import com.renretix.detail.views.component.header.groceries.TabItem

data class GroceriesHeaderModel(
    val headerImage: HeaderImage,
    val headerInfo: HeaderInfoUiModel,
    val toolbarButtons: List<ToolbarIconState>,
    var tabs: List<TabItem> = listOf(),
    var maxShopQuantity: MaxShopQuantity? = null,
    var shopClosed: Boolean = false
) : BaseHeaderUiModel()
