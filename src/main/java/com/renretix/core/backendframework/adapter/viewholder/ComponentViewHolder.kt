package com.renretix.core.backendframework.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.component.UiComponent

/**
 * A list cell that shows a component through its UI component.
 */
open class ComponentViewHolder<M : Component>(val uiComponent: UiComponent<M>) :
    RecyclerView.ViewHolder(uiComponent.view.root) {

    open fun bind(item: M, position: Int) {
        item.position = position
        uiComponent.render(item)
    }
}
