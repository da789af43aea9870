/*
 * Builds product click tracking values: a category id formed from a source-type prefix and the
 * section id, and a section's index in a list of sections.
 */
package com.renretix.cart.service.extension

import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.shop.MenuSection

/**
 * The banner sources share one prefix, so BRANDED_SHELVE with section 42 gives "BANNER,42"; any
 * source that is not listed gives an empty string.
 */
fun ProductClickedSection.getDmartCategoryId(sectionId: Long): String =
    when (this) {
        ProductClickedSection.BRANDED_BANNER -> "$BANNER$sectionId"
        ProductClickedSection.BRANDED_SHELVE -> "$BANNER$sectionId"
        ProductClickedSection.PRODUCT_LIST_BANNER -> "$BANNER$sectionId"
        ProductClickedSection.PRODUCT_LIST_BANNER_SHOP_LIST -> "$BANNER$sectionId"
        ProductClickedSection.PRODUCT_LIST_BANNER_DEEPLINK -> "$BANNER$sectionId"
        ProductClickedSection.SECTION_DETAILS -> "$CATEGORY$sectionId"
        ProductClickedSection.MENU -> "$SWIMLANE$sectionId"
        else -> String.empty()
    }

/**
 * Matches on sectionName rather than identity and returns the first match, or -1 when no section
 * matches.
 */
fun MenuSection.getSectionPosition(sections: List<MenuSection>): Int {
    for ((index, category) in sections.withIndex()) {
        if (category.sectionName == this.sectionName) {
            return index
        }
    }
    return -1
}

private const val BANNER = "BANNER,"
private const val CATEGORY = "CATEGORY,"
private const val SWIMLANE = "SWIMLANE,"
