/*
 * Carries header data: image, title, description, optional tabs and tag views, maxShopQuantity,
 * closed state and favorite flags.
 */
package com.renretix.detail.views.component.header.px.extendedlayout

import android.view.View

import com.renretix.detail.entities.ui.header.BaseHeaderUiModel
import com.renretix.detail.entities.ui.header.HeaderImage
import com.renretix.detail.entities.ui.header.groceries.MaxShopQuantity
import com.renretix.detail.views.component.header.groceries.TabItem

/**
 * genericTags and isFavorite are mutable. Because genericTags holds views, equals and hashCode
 * also compare those views.
 */
data class PxLocalSearchHeaderModel(
    val headerImage: HeaderImage,
    val title: String,
    val description: String,
    val tabs: List<TabItem> = emptyList(),
    var genericTags: List<View> = ArrayList(),
    val maxShopQuantity: MaxShopQuantity? = null,
    val shopClosed: Boolean = false,
    val isFavoriteEnabled: Boolean = false,
    var isFavorite: Boolean = false
    ) : BaseHeaderUiModel()
