/*
 * Option list whose rows also have clickable text: row taps select the row and pass the option on,
 * while text taps call onTextClicked and then clear the selection.
 */
package com.renretix.baseui.components.adapters

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

open class OptionsClickableTextAdapter<O : OptionClickableTextUiModel>(
    private val onItemClick: (O) -> Unit = {},
    private val onTextClicked: () -> Unit = {}
) : SelectableAdapter<O, BaseOptionItemViewHolder<O, ViewDataBinding>>() {

    override fun onBindViewHolder(holder: BaseOptionItemViewHolder<O, ViewDataBinding>, position: Int) =
        holder.bind(item = getItemOnSelected(position),
            { onOptionClicked ->
                setSelectedPosition(position = position, deselect = false)
                onItemClick(onOptionClicked)
            },
            {
                // The callback runs before clearSelection, so it still sees selectedItem and
                // selectedPosition as they were before the tap.
                onTextClicked()
                clearSelection()
            })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseOptionItemViewHolder<O, ViewDataBinding> =
        OptionClickableTextItemViewHolder.from<OptionClickableText>(parent) as BaseOptionItemViewHolder<O, ViewDataBinding>
}
