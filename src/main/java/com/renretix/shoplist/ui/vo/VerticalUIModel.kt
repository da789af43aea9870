package com.renretix.shoplist.ui.vo

import com.renretix.models.models.filter.shops.Vertical
import com.renretix.repository.verticaltext.VerticalTextManager

/**
 * The vertical a shop list shows (null: the generic one), with the headers it words by the
 * vertical's name and gender: shops found, shops open.
 */
class VerticalUIModel(
    val vertical: Vertical?,
    private val verticalTextManager: VerticalTextManager
) {
    fun getFoundShopsText(quantity: Int): String = verticalTextManager.getFoundShopsQuantity(vertical, quantity)

    fun getOpenShopsText(quantity: Int): String = verticalTextManager.getOpenShopsQuantity(vertical, quantity)

    fun getOpenShopsTextAbtest(quantity: Int): String = verticalTextManager.getOpenShopsTextAbtest(vertical, quantity)
}
