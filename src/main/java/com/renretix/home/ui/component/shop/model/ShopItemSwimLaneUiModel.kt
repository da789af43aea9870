package com.renretix.home.ui.component.shop.model

import com.renretix.baseui.models.ImageResource

/**
 * One shop of a shop swimlane: its id and name, its header background, its logo url and its
 * place in the row (set by the swimlane).
 */
data class ShopItemSwimLaneUiModel(
    val id: Long,
    val name: String,
    val background: ImageResource,
    val logo: String,
    var position: Int = 0
)
