/*
 * Builds navigation sections from a mixed list of view models and marks which one is selected for
 * a scroll position. getNavigationSectionList creates one section per header, popular dishes or
 * discount products item. Each section covers list indexes from its own item up to maxPosition,
 * which is pushed forward until the next section starts. updateNavigationSectionList then uses
 * these ranges to select at most one section.
 */
package com.renretix.shopdetail.navigationsection

import com.renretix.listadapters.items.SectionHeaderListUiModel
import com.renretix.shopdetail.cells.discountproducts.DiscountProductSectionViewModel
import com.renretix.shopdetail.cells.populardishes.PopularDishesSectionUIModel

class NavigationSectionHandler {

    fun getNavigationSectionList(productViewModels: List<Any>): ArrayList<NavigationSection> {
        val listSection = ArrayList<NavigationSection>()
        var currentSectionPosition = 0
        // Example: [Header A, p1, p2, Popular, d1] gives A with position 0 and maxPosition 2, and
        // Popular with position 3 and maxPosition 4. Items before the first section belong to no
        // range.
        productViewModels.forEachIndexed { index, section ->
            setMaxPosition(currentSectionPosition, index, listSection)

            when (section) {
                is SectionHeaderListUiModel -> {
                    val navigationSection = getNavigationSection(section.id, currentSectionPosition, section.title, index, NavigationSectionType.MENU_SECTION, section.totalProducts)
                    listSection.add(navigationSection)
                    currentSectionPosition++
                }
                is PopularDishesSectionUIModel -> {
                    val navigationSection = getNavigationSection(null, currentSectionPosition, section.sectionName, index, NavigationSectionType.POPULAR_DISHES, section.popularDishesSection.size)
                    listSection.add(navigationSection)
                    currentSectionPosition++
                }
                is DiscountProductSectionViewModel -> {
                    val navigationSection = getNavigationSection(null, currentSectionPosition, section.sectionName, index, NavigationSectionType.DISCOUNT_PRODUCTS, section.discountProductList.size)
                    listSection.add(navigationSection)
                    currentSectionPosition++
                }
            }
        }
        // Closes the last section at the final index of the list.
        setMaxPosition(currentSectionPosition, productViewModels.size, listSection)
        return listSection
    }

    private fun setMaxPosition(currentSectionPosition: Int, position: Int, navigationSectionList: ArrayList<NavigationSection>) {
        if (navigationSectionList.isNotEmpty()) {
            val previousPosition = currentSectionPosition - 1
            // currentSectionPosition counts the sections added so far, so minus one is the index
            // of the most recent section.
            navigationSectionList[previousPosition].maxPosition = position - 1
        }
    }

    private fun getNavigationSection(id: Long? = null, currentSectionPosition: Int, title: String?, position: Int, sectionType: NavigationSectionType, totalProducts: Int): NavigationSection {
        // Only a section whose item sits at list index 0 starts active.
        val active = (position == 0)
        // maxPosition starts at 0 and is set later by setMaxPosition.
        return NavigationSection(id, currentSectionPosition, title, position, 0, active, sectionType, totalProducts)
    }

    /**
     * Scans in list order and selects the first section whose range reaches position. Every later
     * section is deselected.
     */
    fun updateNavigationSectionList(sectionNavigations: List<NavigationSection>, position: Int) {
        var selectSectionAlready = false
        sectionNavigations.forEach { navigationSection ->
            if (!selectSectionAlready) {
                // Example: position 4 with A(0..2) and Popular(3..4) gives A false and Popular
                // true. Positions before the first section also select it, because position <=
                // maxPosition.
                selectSectionAlready = position == navigationSection.position
                        || position <= navigationSection.maxPosition
                navigationSection.selected = selectSectionAlready
            } else {
                navigationSection.selected = false
            }
        }
    }
}
