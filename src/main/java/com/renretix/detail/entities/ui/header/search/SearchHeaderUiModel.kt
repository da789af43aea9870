/*
 * Search header data in which only title is fixed at construction. Every other property is a var
 * with a default: no banner URL, section id 0, sorting off, an empty tab list and focus on.
 */
package com.renretix.detail.entities.ui.header.search

import com.renretix.detail.entities.ui.header.BaseHeaderUiModel
import com.renretix.detail.views.component.header.groceries.SectionTabItem
import com.renretix.models.extensions.empty
import java.util.ArrayList

class SearchHeaderUiModel(title: String): BaseHeaderUiModel(){
    var bannerUrl: String? = null
    var sectionId: Long = 0
    var withSort: Boolean = false
    val title: String = title
    var tabsTitle: String = String.empty()
    var tabs: List<SectionTabItem> = ArrayList<SectionTabItem>()
    var withFocus: Boolean = true
}
