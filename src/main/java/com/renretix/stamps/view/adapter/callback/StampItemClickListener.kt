package com.renretix.stamps.view.adapter.callback

import com.renretix.stamps.view.uimodels.ItemStampUi

/**
 * Told when a stamp card of the list is tapped.
 */
interface StampItemClickListener {
    fun onItemClick(itemStampUi: ItemStampUi)
}
