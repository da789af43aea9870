/*
 * Single-choice option list: each bind syncs the option's selected flag with the adapter's
 * selection, and a tap selects that row before passing the option to onItemClick.
 */
package com.renretix.baseui.components.adapters

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

open class OptionsAdapter<O : OptionUiModel>(
    private val onItemClick: (O) -> Unit = {}
) : SelectableAdapter<O, BaseOptionItemViewHolder<O, ViewDataBinding>>() {

    override fun onBindViewHolder(holder: BaseOptionItemViewHolder<O, ViewDataBinding>, position: Int) =
        holder.bind(item = getItemOnSelected(position)) { onOptionClicked ->
            setSelectedPosition(position = position, deselect = false)
            onItemClick(onOptionClicked)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseOptionItemViewHolder<O, ViewDataBinding> =
        OptionItemViewHolder.from<Option>(parent) as BaseOptionItemViewHolder<O, ViewDataBinding>
}
