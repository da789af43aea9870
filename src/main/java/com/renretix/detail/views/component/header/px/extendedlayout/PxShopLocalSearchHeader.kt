/*
 * Shows a partner shop's header model with its own search box. It sets the title, the description
 * and maximum-quantity line, the tabs, then the box, the favourite icon, and the model's tags
 * above everything. Taps on the box and each text change go to the action, which is read when they
 * happen.
 */
package com.renretix.detail.views.component.header.px.extendedlayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import com.renretix.detail.R
import com.renretix.detail.databinding.PxLayoutShopLocalsearchHeaderBinding
import com.renretix.detail.views.component.header.BasicShopHeader
import com.renretix.detail.views.component.header.groceries.GroceriesHeaderAction
import com.renretix.detail.views.component.header.groceries.addAction
import com.renretix.detail.views.component.header.px.shelves.favoriteIcon

/**
 * The partner shop's header with a search box of its own: its name and description, its tags, the
 * tabs, the favourite icon for a logged user, and the box whose taps and text go to the action.
 */
internal class PxShopLocalSearchHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BasicShopHeader<PxLocalSearchHeaderModel, PxLayoutShopLocalsearchHeaderBinding, GroceriesHeaderAction>(context, attrs) {

    /**
     * One box is kept for the header's whole life. showShop empties the content, so bind adds the
     * box back after the tabs each time.
     */
    private val searchBox = EditText(context).apply {
        setHint(R.string.ncr_section_header_search)
        setOnClickListener { action?.onSearchTap() }
        // Fires on every change, including setText. A null text is sent as an empty string.
        doAfterTextChanged { text -> action?.onSearchText(text?.toString().orEmpty()) }
    }

    init {
        defaultConfiguration()
    }

    override fun inflateLayout(from: LayoutInflater): PxLayoutShopLocalsearchHeaderBinding =
        PxLayoutShopLocalsearchHeaderBinding.inflate(from, this, true)

    override fun inflateToolBar(): Toolbar = Toolbar(context)

    override fun bind(model: PxLocalSearchHeaderModel) {
        super.bind(model)
        // A missing maximum quantity gives a blank line, which showShop drops.
        showShop(model.title, listOf(model.description, model.maxShopQuantity?.subtitleText.orEmpty()), model.tabs)
            ?.addAction(action)
        content.addView(searchBox)
        // A disabled favourite adds no icon, but the menu is still cleared.
        showToolbarIcons(listOf(favoriteIcon(model.isFavoriteEnabled, model.isFavorite)))
        showTopViews(model.genericTags)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean = reportMenuItem(item)
}
