package com.renretix.home.module.baseui.viewholder

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A home list row backed by a data-bound layout; single tells the row it is the only one of its
 * list.
 */
abstract class ItemViewHolder<T>(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: T, single: Boolean)
}
