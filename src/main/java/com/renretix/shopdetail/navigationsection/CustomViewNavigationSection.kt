/*
 * Shows a horizontal strip of shop sections beside a menu button, with a search bar that can take
 * the strip's place. Callers register callbacks first, then call loadData, which passes the
 * section callback and the list to the injected adapter and attaches the adapter to the
 * RecyclerView. update later scrolls to the selected section and refreshes the adapter. Cancelling
 * the search bar, or calling setExpandMode, hides the search bar and brings the section strip back
 * with focus.
 */
package com.renretix.shopdetail.navigationsection

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renretix.R
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.PeyaButton
import com.renretix.extensions.getUiComponent
import com.renretix.extensions.hide
import com.renretix.extensions.show

import javax.inject.Inject

class CustomViewNavigationSection : RelativeLayout {

    /**
     * One manager instance is kept for the view's lifetime, so update scrolls the same manager
     * that setupItems attached to the RecyclerView.
     */
    private val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    @Inject
    lateinit var navigationSectionAdapter: NavigationSectionAdapter

    private var onClickSearch: (() -> Unit)? = null

    /**
     * This must be set through loadEventClickSection before loadData. Otherwise setupItems reads
     * it uninitialized and Kotlin throws.
     */
    private lateinit var onClickSection: (section: NavigationSection) -> Unit

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.context.getUiComponent().inject(this)
        View.inflate(this.context, R.layout.custom_view_navigation_section, this)
    }

    constructor(context: Context?) : super(context) {
        this.context.getUiComponent().inject(this)
        View.inflate(this.context, R.layout.custom_view_navigation_section, this)
    }

    fun loadClickMenuListener(onClick: (View) -> Unit) {
        findViewById<PeyaButton>(R.id.buttonMenu).setOnClickListener {
            onClick(it)
        }
    }

    fun loadData(sectionNavigationList: ArrayList<NavigationSection>) {
        setupItems(sectionNavigationList)
    }

    fun loadEventClickSearch(onClickSearch: () -> Unit) {
        this.onClickSearch = onClickSearch
    }

    fun loadEventClickSection(onClickSection: (NavigationSection) -> Unit) {
        this.onClickSection = onClickSection
    }

    fun loadSearchBarData(
        mode: CustomViewShopSearchBar.Mode,
        onFilterText: ((String) -> Unit)? = null,
        onClickCancelAction: (() -> Unit)? = null,
        onFocusSearchBarChange: ((Boolean)-> Unit)? = null,
        onSearchClick: (()-> Unit)? = null,
        onTextChange: (()-> Unit)? = null
    ) {
        findViewById<CustomViewShopSearchBar>(R.id.customViewSearchBar).loadData(
            mode,
            onFilterText,
            {
                disableSearchBar()
                onClickCancelAction?.invoke()
            },
            onFocusSearchBarChange,
            onSearchClick,
            onTextChange
        )
    }

    fun setExpandMode() {
        disableSearchBar()
    }

    fun setMenuVisible(){
        findViewById<PeyaButton>(R.id.buttonMenu).setVisible(true)
        findViewById<View>(R.id.separator).setVisible(true)
    }

    fun update(sectionNavigationList: ArrayList<NavigationSection>) {
        // The scroll target is taken from the new list, and the scroll runs before the adapter
        // receives that list.
        linearLayoutManager.scrollToPositionWithOffset(getPositionScroll(sectionNavigationList), 0)
        navigationSectionAdapter.updateItems(sectionNavigationList)
    }

    private fun disableSearchBar() {
        findViewById<CustomViewShopSearchBar>(R.id.customViewSearchBar).hide()
        findViewById<ConstraintLayout>(R.id.layoutContainerNavigationSection).show()
        // Moving focus to the strip takes it away from the hidden search field.
        findViewById<ConstraintLayout>(R.id.layoutContainerNavigationSection).requestFocus()
        requestLayout()
    }

    private fun enableSearchBar() {
        findViewById<CustomViewShopSearchBar>(R.id.customViewSearchBar).show()
        findViewById<ConstraintLayout>(R.id.layoutContainerNavigationSection).hide()
        requestLayout()
    }

    /**
     * Returns the position of the first selected section. For example, if the selected item has
     * positionInNavigationSection 4, the result is 4. With no selected item or an empty list, the
     * result is 0. If several items are selected, the first one wins.
     */
    private fun getPositionScroll(listItem: ArrayList<NavigationSection>): Int {
        val sectionSelected = listItem.firstOrNull { it.selected }
        return sectionSelected?.positionInNavigationSection ?: 0
    }

    private fun setupItems(listItem: ArrayList<NavigationSection>) {
        // The click callback is handed over before the data, so rows bound from this list already
        // have the listener.
        navigationSectionAdapter.setEventOnClickSection(onClickSection)
        navigationSectionAdapter.setData(listItem)

        findViewById<RecyclerView>(R.id.recyclerViewItems).apply {
            layoutManager = linearLayoutManager
            adapter = navigationSectionAdapter
        }
    }
}
