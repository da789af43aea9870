/*
 * Wraps the divider layout as a UI component for any Component model, adding no behaviour of its
 * own.
 */
package com.renretix.core.backendframework.ui.component.divider

import android.view.ViewGroup

import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.component.UIView
import com.renretix.core.backendframework.ui.component.UiComponent

open class DividerComponent(container: ViewGroup, attachToRoot: Boolean = true) : UiComponent<Component>(container,attachToRoot) {

    /**
     * Passes attachToRoot through unchanged, so the caller decides whether the divider attaches to
     * container.
     */
    override fun getView(container: ViewGroup, attachToRoot: Boolean): UIView<Component> {
        return DividerView(container,attachToRoot)
    }


}
