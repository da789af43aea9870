/*
 * Base for non-paged component lists. ListAdapter diffs each submitted list with the given
 * callback, and the provider handles every row's view type, creation and binding, so each row is
 * built from its component's type name.
 */
package com.renretix.shoplist.alchemist.core.adapters.core

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.renretix.shoplist.alchemist.core.adapters.core.viewholder.ComponentViewHolder
import com.renretix.shoplist.alchemist.core.adapters.core.viewholder.ComponentViewHolderProvider
import com.renretix.shoplist.alchemist.core.component.data.Component

/** A list of components, each row built and bound by the view-holder provider. */
abstract class ListComponentAdapter<M : Component>(
    diffUtil: DiffUtil.ItemCallback<M>,
    private val viewHolderProvider: ComponentViewHolderProvider<M>
) : ListAdapter<M, ComponentViewHolder<M>>(diffUtil) {

    /**
     * Unlike the paged adapter, getItem never returns null here, so no fallback view type is
     * needed.
     */
    override fun getItemViewType(position: Int): Int = viewHolderProvider.getViewType(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder<M> =
        viewHolderProvider.createViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: ComponentViewHolder<M>, position: Int) {
        // The provider writes the current position into the item before rendering it.
        viewHolderProvider.bind(holder, getItem(position), position)
    }
}
