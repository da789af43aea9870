/*
 * Carries the content a header renders, as a BaseHeaderUiModel data class; only headerImage, title
 * and description must be supplied, and every other field has a default.
 */
package com.renretix.detail.views.component.header.px.shelves

import android.view.View
import com.renretix.detail.entities.ui.header.BaseHeaderUiModel
import com.renretix.detail.entities.ui.header.HeaderImage
import com.renretix.detail.entities.ui.header.groceries.MaxShopQuantity
import com.renretix.detail.views.component.header.groceries.TabItem

data class PxHeaderModel(
    val headerImage: HeaderImage,
    val title: String,
    val description: String,
    val tabs: List<TabItem> = emptyList(),
    var genericTags: List<View> = mutableListOf(),
    val maxShopQuantity: MaxShopQuantity? = null,
    val shopClosed: Boolean = false,
    val isFavoriteEnabled: Boolean = false,
    var isFavorite: Boolean = false,
) : BaseHeaderUiModel()
