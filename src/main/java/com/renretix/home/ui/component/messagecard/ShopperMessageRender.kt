package com.renretix.home.ui.component.messagecard

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.home.ui.component.ShopperCard
import com.renretix.home.ui.component.ShopperCardEvent

/**
 * Draws the shopper message card of a groceries list; its link and close go to the event set.
 */
class ShopperMessageRender : ViewRenderer<ShopperMessageUIModel, ShopperCard>(ShopperMessageUIModel::class) {

    private var shopperCardEvent: ShopperCardEvent? = null

    fun setShopperCardEvent(event: ShopperCardEvent) {
        shopperCardEvent = event
    }

    override fun create(parent: ViewGroup) = ShopperCard(parent.context)

    override fun bind(view: ShopperCard, model: ShopperMessageUIModel, position: Int) {
        view.setModel(model)
        shopperCardEvent?.let { view.setEvents(it) }
    }
}
