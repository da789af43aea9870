package com.renretix.detail.entities.ui

/**
 * A category row of a menu's second layer. menuId and shopId are set after mapping, so they don't
 * come from the service result.
 */
abstract class BaseCategoryUiModel(
    val id: Long,
    val name: String,
    val requiresAgeCheck: Boolean,
    val totalProducts: Int,
    val canBeViewed: Boolean
) : CollapsableUiModel {
    override var isCollapsable: Boolean = false
    var menuId: Long = 0
    var shopId: Long = 0
}
