/*
 * Paging counterpart of UiComponentListAdapter, with the same diff callback and the same span
 * support.
 */
package com.renretix.core.backendframework.adapter

import com.renretix.core.backendframework.adapter.base.PagingComponentAdapter
import com.renretix.core.backendframework.adapter.base.SupportGridLayoutManager
import com.renretix.core.backendframework.adapter.viewholder.ComponentViewHolderProvider
import com.renretix.core.backendframework.entities.domain.Component

class UiComponentPagedAdapter<M : Component>(viewHolderProvider: ComponentViewHolderProvider<M>) :
        PagingComponentAdapter<M>(DiffComponent.diffUtil(), viewHolderProvider), SupportGridLayoutManager<M> {

    override fun getCount(): Int = itemCount

    /**
     * PagingDataAdapter.getItem returns null for placeholders, so getSpan falls back to its
     * default for those positions.
     */
    override fun getCurrentItem(position: Int): M? = getItem(position)
}
