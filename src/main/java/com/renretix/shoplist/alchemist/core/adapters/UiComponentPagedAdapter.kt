package com.renretix.shoplist.alchemist.core.adapters

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.renretix.shoplist.alchemist.core.adapters.core.viewholder.ComponentViewHolder
import com.renretix.shoplist.alchemist.core.adapters.core.viewholder.ComponentViewHolderProvider
import com.renretix.shoplist.alchemist.core.component.data.Component

/** The paged list of a server screen's components, each row built by the view-holder provider. */
class UiComponentPagedAdapter<M : Component>(private val viewHolderProvider: ComponentViewHolderProvider<M>) :
    PagingDataAdapter<M, ComponentViewHolder<M>>(DiffComponent.diffUtil()) {

    /** The columns (of two) the item at this position takes; 2 for a position with no item. */
    fun getSpan(position: Int): Int {
        if (position < 0 || itemCount <= position) return 2
        return peek(position)?.span ?: 2
    }

    override fun getItemViewType(position: Int): Int =
        getItem(position)?.let { viewHolderProvider.getViewType(it) } ?: ComponentViewHolderProvider.viewTypeOf("")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder<M> =
        viewHolderProvider.createViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: ComponentViewHolder<M>, position: Int) {
        getItem(position)?.let { viewHolderProvider.bind(holder, it, position) }
    }
}
