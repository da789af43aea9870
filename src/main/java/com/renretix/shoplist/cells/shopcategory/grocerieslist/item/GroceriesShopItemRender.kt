/*
 * Draws a groceries shop as one of two card views, chosen from the variation flag when the view is
 * created. Bind checks which card it actually got and routes that card's own click into the single
 * stored callback, passing the adapter position.
 */
package com.renretix.shoplist.cells.shopcategory.grocerieslist.item

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.models.extensions.empty
import com.renretix.shoplist.cells.shopcategory.shopcard.InfoCardGroceriesView
import com.renretix.shoplist.cells.shopcategory.shopcard.ShopCardView
import javax.inject.Inject

/**
 * Draws a shop of the groceries list: a grid card, or the info card in a list under the info-card
 * variation. A tap reports the shop's id and its position in the list.
 */
class GroceriesShopItemRender @Inject constructor() :
    ViewRenderer<GroceriesShopUiModel, FrameLayout>(GroceriesShopUiModel::class) {

    /**
     * Starts as a no-op, so taps before a callback is set are dropped.
     */
    private var onClick: (view: View, type: Long, position: Int, shippingType: String) -> Unit = { _, _, _, _ -> }
    private var isVariation: Boolean = false

    fun onClick(onClick: (view: View, type: Long, position: Int, shippingType: String) -> Unit) {
        this.onClick = onClick
    }

    fun setVariation(isVariation: Boolean) {
        // Only views created after this call are affected; views already made keep their card
        // type.
        this.isVariation = isVariation
    }

    override fun create(parent: ViewGroup): FrameLayout =
        if (isVariation) InfoCardGroceriesView(parent.context) else ShopCardView(parent.context)

    override fun bind(view: FrameLayout, model: GroceriesShopUiModel, position: Int) {
        // A FrameLayout of any other type is left unbound and gets no click handler.
        when (view) {
            is InfoCardGroceriesView -> {
                // The info card may report no id, so the model's id fills in; the card's own
                // position is ignored in favour of the adapter's.
                view.setOnClick { card, id, _, shippingType -> onClick(card, id ?: model.uiModel.id, position, shippingType) }
                view.bind(model.uiModel)
            }
            is ShopCardView -> {
                // The grid card's id passes through as is, and a missing shipping type becomes an
                // empty string.
                view.setOnClick { card, id, _, shippingType -> onClick(card, id, position, shippingType ?: String.empty()) }
                view.bind(model.uiModel)
            }
        }
    }
}
