/*
 * Row holder for a selectable option that also has clickable text: it binds the option into the
 * inflated layout, dims it when disabled, and sends row taps and text taps to separate callbacks.
 */
package com.renretix.baseui.components.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renretix.baseui.databinding.ItemOptionClickableTextBinding

/**
 * Options radioButton ViewHolder applied
 */
open class OptionClickableTextItemViewHolder<T : OptionClickableText> private constructor(
    binding: ItemOptionClickableTextBinding,
) : BaseOptionItemViewHolder<T, ItemOptionClickableTextBinding>(binding) {

    override fun bind(item: T, onClick: (T) -> Unit, onTextClick: () -> Unit) {
        binding.option = item

        val opacity = getOpacity(item.isEnable)
        applyOpacity(opacity, binding.textTitle, binding.textSubtitle, binding.radioButton)

        // Disabled options get null listeners, so neither the row nor the text reacts to taps; the
        // opacity only changes how they look.
        if (item.isEnable) {
            binding.onItemClick = View.OnClickListener { onClick(item) }
            binding.onTextClick = View.OnClickListener { onTextClick() }
        } else {
            binding.onItemClick = null
            binding.onTextClick = null
        }
        super.bind(item, onClick)
    }

    /**
     * The constructor is private, so from() is the only way to build this holder; it inflates the
     * row without attaching it to parent.
     */
    companion object {
        /**
         * Inflate BidingView in [OptionClickableTextItemViewHolder]
         *
         * @param parent
         * @return new Instance [ViewHolder] of [OptionClickableTextItemViewHolder]
         */
        fun <T : OptionClickableText> from(parent: ViewGroup): OptionClickableTextItemViewHolder<T> =
            ItemOptionClickableTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .run { OptionClickableTextItemViewHolder<T>(binding = this) }
    }
}
