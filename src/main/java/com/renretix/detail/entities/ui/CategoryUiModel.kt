package com.renretix.detail.entities.ui

/**
 * A category with children: it expands into its sections, which arrive after the row asked for
 * them (loading is set while they are on their way).
 */
class CategoryUiModel(
    id: Long,
    name: String,
    val hasChildren: Boolean,
    requiresAgeCheck: Boolean,
    totalProducts: Int,
    canBeViewed: Boolean
) : BaseCategoryUiModel(id, name, requiresAgeCheck, totalProducts, canBeViewed) {

    var loading: Boolean = false

    val sections: MutableList<BaseSectionUiModel> = mutableListOf()

    /**
     * Replaces the sections with the ones fetched and ends the loading state.
     */
    fun addSections(items: List<BaseSectionUiModel>) {
        sections.clear()
        sections.addAll(items)
        loading = false
    }
}
