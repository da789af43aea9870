/*
 * Adapter renderer for PickUpCardUiModel items: create builds a PickUpCardComponent from the
 * parent's context, and bind hands it the model.
 */
package com.renretix.shoplist.view.support

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.shoplist.view.customviews.PickUpCardComponent
import com.renretix.shoplist.view.uimodels.PickUpCardUiModel

/**
 * Shows the pick-up card in the shop list.
 */
class PickUpCardRenderer : ViewRenderer<PickUpCardUiModel, PickUpCardComponent>(PickUpCardUiModel::class) {

    override fun create(parent: ViewGroup): PickUpCardComponent = PickUpCardComponent(parent.context)

    override fun bind(view: PickUpCardComponent, model: PickUpCardUiModel, position: Int) {
        // The position plays no part; the card draws from the model alone.
        view.bind(model)
    }
}
