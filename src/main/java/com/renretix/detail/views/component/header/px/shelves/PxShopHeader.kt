/*
 * Shows a partner shop's header model with shelves: the title, the description and
 * maximum-quantity line, the tabs, a favourite icon, and the model's tags placed above the texts.
 * favoriteIcon builds that icon's state. The icon appears only when enabled and uses the filled
 * drawable when selected. It sits under FAVORITE's menu id, so reportMenuItem maps a tap back to
 * FAVORITE.
 */
package com.renretix.detail.views.component.header.px.shelves

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.renretix.detail.R
import com.renretix.detail.databinding.PxLayoutShopHeaderBinding
import com.renretix.detail.entities.ui.header.ToolbarIconState
import com.renretix.detail.views.component.header.BasicShopHeader
import com.renretix.detail.views.component.header.ToolbarAction
import com.renretix.detail.views.component.header.groceries.GroceriesHeaderAction
import com.renretix.detail.views.component.header.groceries.addAction

/**
 * The partner shop's header with shelves: its name and description, its tags (the delivery-by
 * tag), the tabs and, for a logged user, the favourite icon.
 */
internal class PxShopHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BasicShopHeader<PxHeaderModel, PxLayoutShopHeaderBinding, GroceriesHeaderAction>(context, attrs) {

    init {
        // Inflates the layout attached to this header and adds the toolbar, before any bind.
        defaultConfiguration()
    }

    override fun inflateLayout(from: LayoutInflater): PxLayoutShopHeaderBinding =
        PxLayoutShopHeaderBinding.inflate(from, this, true)

    override fun inflateToolBar(): Toolbar = Toolbar(context)

    override fun bind(model: PxHeaderModel) {
        super.bind(model)
        showShop(model.title, listOf(model.description, model.maxShopQuantity?.subtitleText.orEmpty()), model.tabs)
            ?.addAction(action)
        showToolbarIcons(listOf(favoriteIcon(model.isFavoriteEnabled, model.isFavorite)))
        // Each tag view is taken from any earlier parent and inserted at index 0, so the last tag
        // in the list ends on top.
        showTopViews(model.genericTags)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean = reportMenuItem(item)
}

/** The favourite icon of a partner header, shown to a logged user. */
internal fun favoriteIcon(enabled: Boolean, selected: Boolean) = ToolbarIconState(
    enabled = enabled,
    selected = selected,
    toolbarAction = ToolbarAction.FAVORITE,
    drawableIdSelected = R.drawable.ic_fc_round_fav_icon_filled,
    drawableIdUnselected = R.drawable.ic_fc_round_fav_icon,
)
