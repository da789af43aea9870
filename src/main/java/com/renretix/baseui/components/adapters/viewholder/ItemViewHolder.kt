package com.renretix.baseui.components.adapters.viewholder

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row backed by a data-bound layout; subclasses bind their item and its click.
 */
abstract class ItemViewHolder<T>(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    open fun bind(item: T, onClick: (T) -> Unit) {}

    /**
     * For rows that show the text searched for; by default bound as any other row.
     */
    open fun bind(item: T, searchQuery: String, onClick: (T) -> Unit) = bind(item, onClick)
}
