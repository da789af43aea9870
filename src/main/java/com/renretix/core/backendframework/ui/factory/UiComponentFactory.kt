package com.renretix.core.backendframework.ui.factory

import android.view.ViewGroup
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.entities.domain.ComponentType
import com.renretix.core.backendframework.ui.component.UiComponent

/**
 * Makes the UI component registered for a component type, in the given container.
 */
interface UiComponentFactory {
    fun <C : Component> createComponent(componentType: ComponentType, container: ViewGroup, attach: Boolean): UiComponent<C>
}
