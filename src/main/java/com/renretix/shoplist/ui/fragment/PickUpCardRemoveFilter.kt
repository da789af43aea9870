/*
 * Predicate that returns true only when the given item is a PickUpCardUiModel.
 */
package com.renretix.shoplist.ui.fragment

import com.renretix.shoplist.view.uimodels.PickUpCardUiModel

internal object PickUpCardRemoveFilter : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = item is PickUpCardUiModel
}
