/*
 * Shows a warning for a component with no dedicated view. The message gives the component type's
 * nameType and its title.
 */
package com.renretix.core.backendframework.ui.component.unknown

import android.view.ViewGroup
import com.renretix.core.R
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.component.UIView
import com.renretix.core.backendframework.ui.component.UiComponent
import com.renretix.core.backendframework.ui.view.DataBindingView
import com.renretix.core.databinding.LayoutWarningComponentBinding

class UnknownComponent(container: ViewGroup, attachToRoot: Boolean = true): UiComponent<Component>(container, attachToRoot) {
    override fun getView(container: ViewGroup, attachToRoot: Boolean): UIView<Component> =
        DataBindingView<Component, LayoutWarningComponentBinding>(container, R.layout.layout_warning_component, { binding, component ->
            val title = if (component.content.title.isNullOrEmpty()) "No title" else component.content.title
            // For example, nameType "BANNER" with no title gives "BANNER : No title".
            binding.message.text = "${component.componentType.nameType} : $title"
        }, attachToRoot)
}
