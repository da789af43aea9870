/*
 * Shows a groceries header model: the toolbar title, the shop's info and subtitle lines, its tabs,
 * the toolbar icons, and extra views stacked above the texts. Views given to
 * addTopHeaderInfoComponent are kept because every bind empties the texts area and then puts them
 * back on top.
 */
package com.renretix.detail.views.component.header.groceries

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.renretix.detail.databinding.LayoutShopTabedHeaderBinding
import com.renretix.detail.entities.ui.header.groceries.GroceriesHeaderModel
import com.renretix.detail.views.component.header.BasicShopHeader

/**
 * The groceries shop's header: its name, information and maximum-quantity texts, the toolbar's
 * favourite icon and the catalog/sections tabs; views added on top (the delivery-by tag) show
 * above the texts.
 */
internal class TabedShopHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BasicShopHeader<GroceriesHeaderModel, LayoutShopTabedHeaderBinding, GroceriesHeaderAction>(context, attrs) {

    private val topViews = mutableListOf<View>()

    init {
        // Runs once, before any bind, so the toolbar and content area exist when bind or
        // addTopHeaderInfoComponent use them.
        defaultConfiguration()
    }

    override fun inflateLayout(from: LayoutInflater): LayoutShopTabedHeaderBinding =
        LayoutShopTabedHeaderBinding.inflate(from, this, true)

    override fun inflateToolBar(): Toolbar = Toolbar(context)

    fun addTopHeaderInfoComponent(view: View) {
        topViews += view
        showTopViews(listOf(view))
    }

    override fun bind(model: GroceriesHeaderModel) {
        super.bind(model)
        val info = model.headerInfo
        // The tabs get the action held at this moment, so addOnAction must come before bind or the
        // tabs get null.
        showShop(info.title, listOf(info.shopInfo, info.subtitle), model.tabs)
            ?.addAction(action)
        showToolbarIcons(model.toolbarButtons)
        // Each view is inserted at index 0, so the last one ends on top: for [A, B], B shows above
        // A.
        showTopViews(topViews)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean = reportMenuItem(item)
}
