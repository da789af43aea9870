/*
 * ListAdapter base that hands view type choice, holder creation and binding to a
 * ComponentViewHolderProvider, so subclasses only supply the diff callback and the provider.
 */
package com.renretix.core.backendframework.adapter.base

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.renretix.core.backendframework.adapter.viewholder.ComponentViewHolder
import com.renretix.core.backendframework.adapter.viewholder.ComponentViewHolderProvider
import com.renretix.core.backendframework.entities.domain.Component

abstract class ListComponentAdapter<S : Component>(
        diffCallback: DiffUtil.ItemCallback<S>,
        private val viewHolderProvider: ComponentViewHolderProvider<S>
) : ListAdapter<S, ComponentViewHolder<S>>(diffCallback) {

    /**
     * The provider chooses the view type from the item and also receives RecyclerView's default
     * type, which is 0 unless overridden.
     */
    override fun getItemViewType(position: Int): Int = viewHolderProvider.getViewType(getItem(position), super.getItemViewType(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder<S> = viewHolderProvider.create(parent, viewType)

    override fun onBindViewHolder(holder: ComponentViewHolder<S>, position: Int) = viewHolderProvider.bind(holder, getItem(position), position)
}
