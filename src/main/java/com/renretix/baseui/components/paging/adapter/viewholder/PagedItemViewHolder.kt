package com.renretix.baseui.components.paging.adapter.viewholder

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of a paged list backed by a data-bound layout; subclasses bind their item, and its click
 * where the row has one.
 */
abstract class PagedItemViewHolder<T>(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    open fun bind(item: T) {}

    open fun bind(item: T, block: (T) -> Unit) = bind(item)
}
