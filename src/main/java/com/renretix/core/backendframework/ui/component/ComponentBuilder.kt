package com.renretix.core.backendframework.ui.component

import android.view.ViewGroup
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.entities.domain.ComponentType
import com.renretix.core.backendframework.ui.factory.UiComponentFactory
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.get

interface ComponentBuilder : PeyaKoinComponent {

    /**
     * Build a Component UI view by Component type.
     *
     * @param component Component Type to display.
     * @param container Parent of the Component UI view.
     * @param attach Indicates whether the inflated hierarchy is attached to the root view
     */
    @Suppress("UNCHECKED_CAST")
    fun <C : Component> getComponent(component: ComponentType, container: ViewGroup, attach: Boolean): UiComponent<C> {
        // The factory is resolved from Koin on every call.
        val factory = get<UiComponentFactory>()
        // Unchecked cast: C is not verified against the created component, so a mismatch shows up
        // later as a ClassCastException where the state is used.
        return factory.createComponent<C>(
            componentType = component,
            container = container,
            attach = attach,
        ) as UiComponent<C>
    }
}
