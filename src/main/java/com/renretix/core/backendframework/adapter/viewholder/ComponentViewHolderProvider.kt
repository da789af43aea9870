package com.renretix.core.backendframework.adapter.viewholder

import android.view.ViewGroup
import com.renretix.core.backendframework.entities.domain.Component

/**
 * What the component adapters delegate their cells to: a view type for each item, a cell for each type, and binding
 * an item to its cell.
 */
interface ComponentViewHolderProvider<M : Component> {
    fun getViewType(item: M?, default: Int): Int

    fun create(parent: ViewGroup, viewType: Int): ComponentViewHolder<M>

    fun bind(holder: ComponentViewHolder<M>, item: M?, position: Int)
}
