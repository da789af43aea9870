package com.renretix.models.models.shopping.shop

import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.Shop

/**
 * Gets the main category of a shop by the sorted values, taking the one with
 * the lowest "sortingIndex" or "percentage" (to solve sorting ambiguities)
 */
fun Shop.getMainCategory(): String {
    // Any exception thrown while reading or sorting yields an empty name.
    return try {
        val categories = categoriesObject
        if (categories.isNullOrEmpty()) {
            String.empty()
        } else {
            // Sorts in place; sortingIndex decides only when both have it, then percentage,
            // otherwise the pair ties.
            categories.sortWith { cat, cat2 ->
                when {
                    cat.sortingIndex != null && cat2.sortingIndex != null ->
                        cat.sortingIndex!!.compareTo(cat2.sortingIndex!!)

                    cat.percentage != null && cat2.percentage != null ->
                        cat.percentage!!.compareTo(cat2.percentage!!)

                    else -> 0
                }
            }
            categories[0].name
        }
    } catch (exception: Exception) {
        String.empty()
    }
}

fun Shop.getSectionPosition(currentSection: MenuSection?): String? {
    val sectionPosition = sections.orEmpty().indexOfFirst {
        it.sectionName == currentSection?.sectionName
    }
    // One-based, so the first section gives "1"; a null currentSection matches a section with a
    // null name.
    return if (sectionPosition == -1) "(not set)" else "${sectionPosition + 1}"
}
