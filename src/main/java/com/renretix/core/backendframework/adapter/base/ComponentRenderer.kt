/*
 * Base for renderers that create a UiComponent for a type string and bind a state object into it.
 */
package com.renretix.core.backendframework.adapter.base

import android.view.ViewGroup
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.component.UiComponent

abstract class ComponentRenderer<S : Component> {

    open fun bind(component: UiComponent<S>, state: S, position: Int) {
        // The position is written onto the state before initState, so the state handed to the
        // component carries its current adapter position.
        state.position = position
        component.initState(state)
    }

    abstract fun create(parent: ViewGroup, attachToRoot: Boolean, type: String): UiComponent<S>

    open fun create(parent: ViewGroup, type: String, id: String?) = create(parent, false, type)
}
