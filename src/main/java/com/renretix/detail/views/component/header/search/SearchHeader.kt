/*
 * Shows a shelf search's header model: its title in the toolbar and its tabs title as the single
 * line below. Toolbar taps go to the search action as ToolbarAction values.
 */
package com.renretix.detail.views.component.header.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.renretix.detail.databinding.LayoutSearchHeaderBinding
import com.renretix.detail.entities.ui.header.search.SearchHeaderUiModel
import com.renretix.detail.views.component.header.BasicShopHeader

/**
 * The header of a shelf's search: its title and the title of its tabs.
 */
internal class SearchHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BasicShopHeader<SearchHeaderUiModel, LayoutSearchHeaderBinding, SearchHeaderAction>(context, attrs) {

    init {
        defaultConfiguration()
    }

    override fun inflateLayout(from: LayoutInflater): LayoutSearchHeaderBinding =
        LayoutSearchHeaderBinding.inflate(from, this, true)

    override fun inflateToolBar(): Toolbar = Toolbar(context)

    override fun bind(model: SearchHeaderUiModel) {
        super.bind(model)
        // No tabs are passed, so showShop returns null. A blank tabs title leaves the area under
        // the toolbar empty.
        showShop(model.title, listOf(model.tabsTitle))
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean = reportMenuItem(item)
}
