package com.renretix.shoplist.alchemist.core.koin

import com.renretix.shoplist.alchemist.core.component.UiComponent
import com.renretix.shoplist.alchemist.core.component.data.ComponentType
import com.renretix.shoplist.alchemist.core.component.view.UIView
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * Registers the UI component that shows components of this type; a list builds it with its parent
 * view group and whether to attach to it (parametersOf(parent, attachToRoot)).
 */
fun Module.component(type: ComponentType, definition: Definition<UiComponent<*>>) {
    factory(named(type.nameType), definition = definition)
}

/**
 * Registers a plain view (no view model of its own) that shows components of this type; a list builds
 * it with its parent view group (parametersOf(parent)).
 */
fun Module.view(type: ComponentType, definition: Definition<UIView<*>>) {
    factory(named(type.nameType), definition = definition)
}
