/*
 * Routes groceries header events back to the shop detail activity held by the model observer. Tab
 * taps reach the current fragment only when it is a MenuFragment. Search taps go to the presenter,
 * and typed text, favorite and share go to the nullable activity callback. Info opens the shop
 * information, and home acts as back.
 */
package com.renretix.shopdetail

import com.renretix.detail.entities.ui.header.HeaderRendererUiModel
import com.renretix.detail.views.component.header.ToolbarAction
import com.renretix.detail.views.component.header.groceries.GroceriesHeaderAction
import com.renretix.detail.views.component.header.groceries.TabTypes

internal class ShopDetailHeaderAction(
    private val parent : ShopDetailHeaderModelObserver,
    private val model : HeaderRendererUiModel
) : GroceriesHeaderAction {

    override fun onTabSelected(tabTypes: TabTypes) {
        val fragment = parent.activity.fragment
        if (fragment is MenuFragment) {
            fragment.onTabClick(tabTypes)
        }
    }

    override fun onSearchTap() {
        parent.activity.presenter.onPXSearchClicked()
    }

    override fun onSearchText(text : String) {
        parent.activity.callback?.menuSearchTextChange(text)
    }

    override fun onToolbarItemAction(action: ToolbarAction) {
        when (action) {
            ToolbarAction.FAVORITE -> {
                // The favorite flag flips even when callback is null.
                parent.activity.isFavorite = !parent.activity.isFavorite
                parent.activity.callback?.menuFavoriteClicked()
            }
            ToolbarAction.INFO -> {
                // Uses the shop id of the model this action was built with.
                parent.activity.showInformation(model.shop.id)
            }
            ToolbarAction.SHARE -> {
                parent.activity.callback?.menuShareClicked()
            }
            ToolbarAction.HOME -> {
                parent.activity.onBackPressed()
            }
            else -> {
            }
        }
    }

}
