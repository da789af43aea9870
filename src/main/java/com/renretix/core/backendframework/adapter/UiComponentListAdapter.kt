/*
 * Concrete list adapter that diffs with DiffComponent and exposes its count and items to
 * SupportGridLayoutManager for span lookup. It also lets callers force a rebind of one component,
 * found by identifier, or of the whole list.
 */
package com.renretix.core.backendframework.adapter

import com.renretix.core.backendframework.adapter.base.ListComponentAdapter
import com.renretix.core.backendframework.adapter.base.SupportGridLayoutManager
import com.renretix.core.backendframework.adapter.viewholder.ComponentViewHolderProvider
import com.renretix.core.backendframework.entities.domain.Component

class UiComponentListAdapter<M : Component>(viewHolderProvider: ComponentViewHolderProvider<M>) :
        ListComponentAdapter<M>(DiffComponent.diffUtil(), viewHolderProvider), SupportGridLayoutManager<M> {

    override fun getCount(): Int = itemCount

    override fun getCurrentItem(position: Int): M? = getItem(position)

    fun refreshComponent(id: String) {
        currentList.indexOfFirst {
            it.identifier == id
        }.takeIf {
            it != -1
        }?.let {
            notifyItemChanged(it)
        }
    }

    fun refreshComponents() = notifyDataSetChanged()
}
