package com.renretix.detail.entities.vo

import com.renretix.detail.entities.domain.SimpleMenuSection
import com.renretix.models.extensions.empty

/**
 * What a shelve's product requests are built from: the section, menu, category and shop, plus the
 * search text, sorting and display options set before the list loads.
 */
data class ShopDetailShelveVo(
    val simpleMenuSection: SimpleMenuSection,
    val menuId: Long,
    val categoryId: Long,
    val shopId: Long,
    val sectionId: Long,
    val fromSection: Boolean
) {
    var query: String = String.empty()
    var sortingData: String = String.empty()
    var tolerant: Boolean = true
    var discount: Double = 0.0
    var showMoreProducts: Boolean = false
    var hidePrice: Boolean = false
    var adultUser: Boolean = false

    fun isAdultUser(): Boolean = adultUser

    /** A category's products, a section's, or (from neither) a search of the whole menu. */
    val typeOfDetailShelve: TypeOfDetailShelve
        get() = typeOfDetailShelve(categoryId, fromSection)
}

fun typeOfDetailShelve(categoryId: Long, fromSection: Boolean): TypeOfDetailShelve = when {
    categoryId > 0 -> TypeOfDetailShelve.CATEGORY
    fromSection -> TypeOfDetailShelve.SECTION
    else -> TypeOfDetailShelve.SEARCH
}
