package com.renretix.shoplist.ui.fragment

import com.renretix.shoplist.view.uimodels.PickUpCardUiModel

/**
 * True only for PickUpCardUiModel instances, subclasses included; anything else yields false.
 */
internal object PickUpCardRemoveFilter : (Any) -> Boolean {
    override fun invoke(it: Any): Boolean = it is PickUpCardUiModel
}
