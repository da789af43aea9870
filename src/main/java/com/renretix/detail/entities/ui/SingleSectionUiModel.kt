package com.renretix.detail.entities.ui

/**
 * A section of a category with its product count; menuId is set after mapping.
 */
class SingleSectionUiModel(
    id: Long,
    val parentId: Long,
    name: String,
    val totalProducts: Int,
    val requiresAgeCheck: Boolean
) : BaseSectionUiModel(id, name) {
    var menuId: Long = 0
}
