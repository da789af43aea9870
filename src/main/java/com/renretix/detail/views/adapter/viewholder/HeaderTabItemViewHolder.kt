/*
 * Shows one tab button in a header tab row. Bind puts the tab model and a click listener into the
 * data binding and sets the checked state from isSelected. It then refreshes the layout in one
 * pass. Instances are only made through from.
 */
package com.renretix.detail.views.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.renretix.baseui.components.adapters.viewholder.ItemViewHolder
import com.renretix.detail.databinding.ItemTabHeaderBinding
import com.renretix.detail.entities.ui.header.tabs.HeaderTabsUiModel
import com.renretix.detail.views.extensions.layoutInflater

class HeaderTabItemViewHolder private constructor(
    private val binding: ItemTabHeaderBinding
) : ItemViewHolder<HeaderTabsUiModel>(binding) {

    private fun setView(item: HeaderTabsUiModel) {
        // The checked state is set on every bind, so a recycled holder never keeps the previous
        // tab's selection.
        binding.button.isChecked = item.isSelected
    }

    override fun bind(item: HeaderTabsUiModel, onClick: (HeaderTabsUiModel) -> Unit) {
        super.bind(item, onClick)
        binding.option = item
        binding.onClick = View.OnClickListener {
            // The lambda captures the item bound here, so a click reports this tab's model until
            // the next bind replaces the listener.
            onClick.invoke(item)
        }
        setView(item)
        // This runs after option and onClick are both set, so layout expressions see both values
        // together.
        binding.notifyChange()
    }

    companion object {
        fun from(parent: ViewGroup): HeaderTabItemViewHolder {
            val binding = ItemTabHeaderBinding.inflate(
                parent.layoutInflater(),
                parent,
                false
            )
            return HeaderTabItemViewHolder(binding)
        }
    }
}
