/*
 * Turns a shop swimlane model into a full-width ShopSwimLaneView. Screens register tap listeners
 * and the variation flag on the renderer once. Each bind hands every listener to the view and
 * picks a fallback title, which the view uses only when the model's own title is blank.
 */
package com.renretix.home.ui.component.shop.renderer

import android.view.ViewGroup
import com.renretix.R
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.home.ui.component.shop.model.ShopSwimLaneUiModel
import com.renretix.home.ui.component.shop.view.ShopSwimLaneView

/**
 * Draws a ShopSwimLaneUiModel as a ShopSwimLaneView whose card taps go to the interactions added.
 * With the search's fallback variation an untitled row is titled as suggested shops.
 */
class ShopsSwimLaneRenderer : ViewRenderer<ShopSwimLaneUiModel, ShopSwimLaneView>(ShopSwimLaneUiModel::class) {

    /**
     * Listeners are kept in the order added, and each one is offered to every view this renderer
     * binds.
     */
    private val interactions = mutableListOf<ShopSwimLaneView.OnInteractionShopSwimLaneView>()
    private var isVariation = false

    fun setVariation(isVariation: Boolean) {
        this.isVariation = isVariation
    }

    fun addOnSwimLaneViewInteraction(interaction: ShopSwimLaneView.OnInteractionShopSwimLaneView) {
        interactions.add(interaction)
    }

    override fun create(parent: ViewGroup) = ShopSwimLaneView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: ShopSwimLaneView, model: ShopSwimLaneUiModel, position: Int) {
        // This runs on every bind, rebinds of recycled views included. The view skips listeners it
        // already holds, so a tap calls each listener once.
        interactions.forEach { view.addOnInteraction(it) }
        val defaultTitle = if (isVariation) view.context.getString(R.string.search_suggested_shops_title) else null
        view.bind(model, defaultTitle)
    }
}
