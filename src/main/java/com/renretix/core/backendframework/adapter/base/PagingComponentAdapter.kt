/*
 * PagingDataAdapter base with the same provider-driven view type, creation and binding as
 * ListComponentAdapter, for paged component data.
 */
package com.renretix.core.backendframework.adapter.base

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.renretix.core.backendframework.adapter.viewholder.ComponentViewHolder
import com.renretix.core.backendframework.adapter.viewholder.ComponentViewHolderProvider
import com.renretix.core.backendframework.entities.domain.Component

abstract class PagingComponentAdapter<S : Component>(
        diffCallback: DiffUtil.ItemCallback<S>,
        private val viewHolderProvider: ComponentViewHolderProvider<S>
) : PagingDataAdapter<S, ComponentViewHolder<S>>(diffCallback) {

    /**
     * getItem may return null here for placeholders, so the provider receives a nullable item.
     * Reading an item near the loaded edge also lets paging fetch more data.
     */
    override fun getItemViewType(position: Int): Int = viewHolderProvider.getViewType(getItem(position), super.getItemViewType(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder<S> = viewHolderProvider.create(parent, viewType)

    /**
     * The same holds for bind, which can be handed a null item.
     */
    override fun onBindViewHolder(holder: ComponentViewHolder<S>, position: Int) = viewHolderProvider.bind(holder, getItem(position), position)
}
