package com.renretix.detail.businesslogic.extensions

import com.renretix.detail.entities.domain.SimpleMenuSection
import com.renretix.detail.entities.domain.SimpleSection
import com.renretix.detail.entities.ui.header.search.SearchHeaderUiModel
import com.renretix.detail.entities.ui.header.tabs.HeaderTabsUiModel
import com.renretix.detail.entities.ui.shelve.ShopDetailShelveUiModel
import com.renretix.detail.entities.vo.ShopDetailShelveVo
import com.renretix.detail.views.component.header.groceries.SectionTabItem
import com.renretix.models.extensions.empty

/**
 * Maps all [SectionTabItem] collection items to a [HeaderTabsUiModel] collection.
 *
 * @param selectedPosition the selected section position
 * @return current collection as [HeaderTabsUiModel] collection.
 */
fun List<SectionTabItem>.asHeaderTabsUiModel(selectedPosition: Int): List<HeaderTabsUiModel> {
    // The list index becomes the tab position. Only the tab whose index equals selectedPosition is
    // marked selected; an out-of-range value selects none. For example, selectedPosition 2 marks
    // only the third tab.
    return mapIndexed { index, element ->
        element.asHeaderTabsUiModelItem(index, selectedPosition)
    }
}

/**
 * Maps a [SectionTabItem] object to a [HeaderTabsUiModel] object.
 *
 * @param position the element position
 * @param selectedPosition the selected section position
 * @return current object as [HeaderTabsUiModel]
 */
private fun SectionTabItem.asHeaderTabsUiModelItem(position: Int, selectedPosition: Int): HeaderTabsUiModel {
    return HeaderTabsUiModel(id, position, name, selectedPosition == position)
}

/**
 * Maps a [ShopDetailShelveUiModel] object to a [SearchHeaderUiModel] object.
 *
 * @return current object as [SearchHeaderUiModel].
 */
fun ShopDetailShelveUiModel.asHeaderUiModel(): SearchHeaderUiModel {
    return SearchHeaderUiModel(title).apply {
        // The search field gets focus only when the screen was opened from search.
        withFocus = fromSearch()
        sectionId = this@asHeaderUiModel.sectionId
        // Tabs are titled with the shop name, while the header keeps the model's title.
        tabsTitle = shopName
        bannerUrl = this@asHeaderUiModel.bannerUrl
    }
}

fun List<SimpleSection>.asSectionTabsItems(): List<SectionTabItem> = map { SectionTabItem(it.id, it.name) }

fun HeaderTabsUiModel.asSimpleSectionTabsItem(): SimpleMenuSection {
    // Only the tab name is carried over; the tab id and position are lost.
    return SimpleMenuSection(name = this.name)

}

fun ShopDetailShelveUiModel.asValueObject(): ShopDetailShelveVo {
    // simpleMenuSection is passed positionally as the first argument; the other values are matched
    // by name.
    return ShopDetailShelveVo(
        simpleMenuSection,
        menuId = menuId,
        categoryId = categoryId,
        shopId = shopId,
        sectionId = sectionId,
        fromSection = fromSection
    )
}
