/*
 * Shows header tabs as selectable rows, with each row bound to the model from getItemOnSelected.
 * Tapping a tab selects its position first and then calls onTabClick with that tab's model.
 */
package com.renretix.detail.views.adapter

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.SelectableAdapter
import com.renretix.detail.entities.ui.header.tabs.HeaderTabsUiModel
import com.renretix.detail.views.adapter.viewholder.HeaderTabItemViewHolder

class TabsAdapter(private val onTabClick: (HeaderTabsUiModel) -> Unit) :
    SelectableAdapter<HeaderTabsUiModel, HeaderTabItemViewHolder>() {

    override fun onBindViewHolder(holder: HeaderTabItemViewHolder, position: Int) {
        holder.bind(getItemOnSelected(position)) {
            setSelectedPosition(position, false)
            onTabClick(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderTabItemViewHolder =
        HeaderTabItemViewHolder.from(parent)
}
