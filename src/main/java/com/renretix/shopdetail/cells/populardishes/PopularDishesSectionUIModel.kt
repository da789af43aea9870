/*
 * Holds one section's dishes and title; productsId joins the dish ids with ", ", so ids 3 and 7
 * give "3, 7".
 */
package com.renretix.shopdetail.cells.populardishes

data class PopularDishesSectionUIModel @JvmOverloads constructor(
    val popularDishesSection: List<PopularDishesViewModel>,
    val sectionName: String?,
    val showTagRealPics: Boolean = false,
) {
    val productsId: String
        get() = popularDishesSection.map { it.menuProduct.id }.joinToString()
}
