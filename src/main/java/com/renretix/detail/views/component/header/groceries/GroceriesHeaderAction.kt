package com.renretix.detail.views.component.header.groceries

import com.renretix.detail.views.component.header.HeaderAction
import com.renretix.detail.views.component.header.ToolbarAction

/**
 * Contract of ShopDetailHeaderAction, the implementation the app binds for it.
 */
interface GroceriesHeaderAction : HeaderAction {
    fun onTabSelected(tabTypes: TabTypes)
    fun onSearchTap()
    fun onSearchText(text : String)
    override fun onToolbarItemAction(action: ToolbarAction)
}
