package com.renretix.core.backendframework.adapter.viewholder

import android.view.ViewGroup
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.factory.UiComponentFactory
import com.renretix.core.backendframework.ui.manager.ComponentTypeManager

/**
 * Cells built by the UI component factory: an item's view type is the id of its component type (its place in the
 * registered types), and a cell of that type holds the component the factory makes for it.
 */
class UiComponentViewHolderProvider<M : Component>(private val factory: UiComponentFactory) : ComponentViewHolderProvider<M> {

    override fun getViewType(item: M?, default: Int): Int =
        item?.let { ComponentTypeManager.getId(it.componentType) }?.takeIf { it >= 0 } ?: default

    override fun create(parent: ViewGroup, viewType: Int): ComponentViewHolder<M> {
        val type = ComponentTypeManager.getOrDefault(viewType.toLong())
        return ComponentViewHolder(factory.createComponent(type, parent, false))
    }

    override fun bind(holder: ComponentViewHolder<M>, item: M?, position: Int) {
        item?.let { holder.bind(it, position) }
    }
}
