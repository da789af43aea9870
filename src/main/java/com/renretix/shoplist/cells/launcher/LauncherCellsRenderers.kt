/*
 * Holds two launcher cell renderers. The first lays out one button per vertical in a wrapping
 * flexbox and reports the tapped vertical. The second shows a single button with the restaurant
 * count. Each creates its view once and fills it on bind. Both callbacks are public vars read at
 * tap time, so they can be set after binding.
 */
package com.renretix.shoplist.cells.launcher

import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.renretix.R
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.models.models.filter.shops.Vertical

/**
 * The launcher's verticals cell: one button a vertical, in rows that wrap (verticals_flexbox, where
 * the courier tooltip points); a tap opens the vertical.
 */
class VerticalsLauncherRenderer : ViewRenderer<VerticalsLauncherUiModel, FlexboxLayout>(VerticalsLauncherUiModel::class) {

    var onVerticalClick: (Vertical) -> Unit = {}

    override fun create(parent: ViewGroup) = FlexboxLayout(parent.context).apply {
        id = R.id.verticals_flexbox
        flexWrap = FlexWrap.WRAP
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: FlexboxLayout, model: VerticalsLauncherUiModel, position: Int) {
        // Cells are recycled, so the previous model's buttons are cleared first; without this, a
        // rebound cell would stack both models' buttons.
        view.removeAllViews()
        model.verticals.forEach { vertical ->
            view.addView(Button(view.context).apply {
                text = vertical.name
                // Only the vertical whose businessType equals the model's highlight is selected;
                // if none matches, every button stays unselected.
                isSelected = vertical.businessType == model.businessTypeToHighlightItem
                setOnClickListener { onVerticalClick(vertical) }
            })
        }
    }
}

/**
 * The launcher's button to the restaurants' vertical, with how many restaurants it holds.
 */
class GotoRestaurantRenderer : ViewRenderer<GotoRestaurantUiModel, Button>(GotoRestaurantUiModel::class) {

    var onClick: () -> Unit = {}

    override fun create(parent: ViewGroup) = Button(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: Button, model: GotoRestaurantUiModel, position: Int) {
        // The restaurant count fills the format argument of launcher_goto_restaurants.
        view.text = view.resources.getString(R.string.launcher_goto_restaurants, model.countRestaurant)
        view.setOnClickListener { onClick() }
    }
}
