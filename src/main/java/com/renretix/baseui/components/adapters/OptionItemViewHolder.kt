/*
 * Row holder for a plain selectable option: it binds the option into the item layout, dims it when
 * disabled, and passes the option to the click callback only while it is enabled.
 */
package com.renretix.baseui.components.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renretix.baseui.databinding.ItemOptionBinding

/**
 * Options radioButton ViewHolder applied
 */
open class OptionItemViewHolder<T : Option>(
    binding: ItemOptionBinding,
) : BaseOptionItemViewHolder<T, ItemOptionBinding>(binding) {

    override fun bind(item: T, onClick: (T) -> Unit) {
        binding.option = item

        val opacity = getOpacity(item.isEnable)
        applyOpacity(opacity, binding.textTitle, binding.textSubtitle, binding.radioButton)

        if (item.isEnable) {
            binding.onItemClick = View.OnClickListener { onClick(item) }
        } else {
            binding.onItemClick = null
        }
        super.bind(item, onClick)
    }

    /**
     * from() inflates the row without attaching it to parent and wraps the binding in a new
     * holder.
     */
    companion object {
        /**
         * Inflate BidingView in [OptionItemViewHolder]
         *
         * @param parent
         * @return new Instance [ViewHolder] of [OptionItemViewHolder]
         */
        fun <T : Option> from(parent: ViewGroup): OptionItemViewHolder<T> =
            ItemOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .run { OptionItemViewHolder<T>(binding = this) }
    }
}
