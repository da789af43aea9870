/*
 * Builds the groceries shop header through HeaderFactory in a Robolectric activity, then checks
 * the header's texts and the callbacks it sends. The model helper gives a header with one
 * favourite button and two tabs. texts walks the view tree to gather every string. Recorder keeps
 * each callback in one list in arrival order, so one equality check covers both the kind and the
 * order of the toolbar and tab events. A second factory call on the same container shows that it
 * ends up holding a single header with the new name.
 */
package com.renretix.detail

import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.renretix.detail.entities.ui.header.HeaderImage
import com.renretix.detail.entities.ui.header.HeaderInfoUiModel
import com.renretix.detail.entities.ui.header.ToolbarIconState
import com.renretix.detail.entities.ui.header.groceries.GroceriesHeaderModel
import com.renretix.detail.views.component.header.HeaderFactory
import com.renretix.detail.views.component.header.ToolbarAction
import com.renretix.detail.views.component.header.groceries.GroceriesHeaderAction
import com.renretix.detail.views.component.header.groceries.TabItem
import com.renretix.detail.views.component.header.groceries.TabTypes
import com.renretix.detail.views.component.header.groceries.TabedShopHeader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The groceries shop header as the shop screen builds it: the shop's name and information show,
 * its tabs and favourite icon report to the screen's action, and a second header replaces the first.
 */
@RunWith(RobolectricTestRunner::class)
class DetailShopHeaderTest {

    /**
     * Stores every callback in one list: tab types and toolbar actions as themselves, typed text
     * as the string, and a search tap as "search". One list comparison then checks both what
     * arrived and in what order.
     */
    private class Recorder : GroceriesHeaderAction {
        val events = mutableListOf<Any>()
        override fun onTabSelected(tabTypes: TabTypes) { events += tabTypes }
        override fun onSearchTap() { events += "search" }
        override fun onSearchText(text: String) { events += text }
        override fun onToolbarItemAction(action: ToolbarAction) { events += action }
    }

    /**
     * Only the name changes between calls, so the second header can be told apart from the first
     * by text alone. The tab order (CATALOGS, then SECTIONS) is what makes index 1 below mean
     * SECTIONS.
     */
    private fun model(name: String) = GroceriesHeaderModel(
        headerImage = HeaderImage("https://img.example/shop.png", 0, 0),
        headerInfo = HeaderInfoUiModel(name, "Delivery 30 min", "Max 5 units"),
        toolbarButtons = listOf(ToolbarIconState(true, false, ToolbarAction.FAVORITE, R.drawable.ic_fc_round_fav_icon_filled, R.drawable.ic_fc_round_fav_icon)),
        tabs = listOf(TabItem(R.string.catalog, TabTypes.CATALOGS), TabItem(R.string.sections, TabTypes.SECTIONS))
    )

    /**
     * Depth-first walk that collects the text of every TextView at any depth in tree order.
     * Callers use contains/containsAll, so the layout's nesting and order do not matter.
     */
    private fun TabedShopHeader.texts(): List<String> = mutableListOf<String>().also { out ->
        fun walk(view: android.view.View) {
            if (view is TextView) out += view.text.toString()
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(this)
    }

    @Test
    fun theHeaderShowsTheShopAndReportsItsTabsAndFavourite() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = CoordinatorLayout(activity).also { activity.setContentView(it) }
        val action = Recorder()

        HeaderFactory.factory(container, model("Green Market"), action)
        // Assumes the factory put the header at index 0. Any other view there makes the cast throw
        // and fails the test.
        val header = container.getChildAt(0) as TabedShopHeader

        assertTrue(header.texts().containsAll(listOf("Green Market", "Delivery 30 min", "Max 5 units")))
        // First tries the appcompat action bar id. When the header has no view with that id, it
        // falls back to a depth-first search for the first Toolbar, and the !! fails the test if
        // there is none.
        val toolbar = header.findViewById<androidx.appcompat.widget.Toolbar>(androidx.appcompat.R.id.action_bar) ?: run {
            fun find(view: android.view.View): androidx.appcompat.widget.Toolbar? = when (view) {
                is androidx.appcompat.widget.Toolbar -> view
                is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
                else -> null
            }
            find(header)!!
        }
        // Fires the favourite item by its menu id as a tap would, so FAVORITE should reach
        // Recorder before the tab event below.
        toolbar.menu.performIdentifierAction(ToolbarAction.FAVORITE.menuId, 0)
        fun findTabs(view: android.view.View): TabLayout? = when (view) {
            is TabLayout -> view
            is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findTabs(view.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        // TabLayout selects its first tab on its own when tabs are added, so selecting index 1
        // (SECTIONS) is what triggers a fresh selection callback.
        findTabs(header)!!.getTabAt(1)!!.select()
        // Exact list equality, so any extra event, such as one for the first tab's initial
        // selection or a search, also fails the test.
        assertEquals(listOf<Any>(ToolbarAction.FAVORITE, TabTypes.SECTIONS), action.events)

        HeaderFactory.factory(container, model("Corner Store"), action)
        // One child after the second build means the earlier header was replaced, not stacked
        // under the new one.
        assertEquals(1, container.childCount)
        assertTrue((container.getChildAt(0) as TabedShopHeader).texts().contains("Corner Store"))
    }
}
