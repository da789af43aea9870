package com.renretix.detail.entities.ui

/**
 * A category without children: tapping it opens its products.
 */
class SingleCategoryUiModel(
    id: Long,
    name: String,
    requiresAgeCheck: Boolean,
    totalProducts: Int,
    canBeViewed: Boolean
) : BaseCategoryUiModel(id, name, requiresAgeCheck, totalProducts, canBeViewed)
