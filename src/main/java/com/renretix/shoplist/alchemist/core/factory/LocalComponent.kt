/*
 * Builds a component from a DSL block. component { ... } starts from a default LocalComponent.
 * Each builder call replaces it with a copy that has one more field set, and build then checks
 * that an id and a known type were given. The component group is always empty here, so
 * findComponent always returns null and getComponents always returns an empty list.
 */
package com.renretix.shoplist.alchemist.core.factory

import com.renretix.models.extensions.empty
import com.renretix.shoplist.alchemist.core.component.data.Action
import com.renretix.shoplist.alchemist.core.component.data.BasicStyle
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.component.data.ComponentType
import com.renretix.shoplist.alchemist.core.component.data.Content
import com.renretix.shoplist.alchemist.core.component.data.NoDefinedContent
import com.renretix.shoplist.alchemist.core.component.data.Style
import com.renretix.shoplist.alchemist.core.component.data.TrackingEventsWrapper
import com.renretix.shoplist.alchemist.core.model.TypeOfAction

data class LocalComponent(
    override val id: String = String.empty(),
    override val type: String = ComponentType.UNKNOWN.nameType,
    override val componentType: ComponentType = ComponentType.UNKNOWN,
    override val children: List<Component> = ArrayList(),
    override val content: Content = NoDefinedContent(),
    override val trackingData: TrackingEventsWrapper? = null,
    override val style: Style = BasicStyle(),
    override val actions: Map<TypeOfAction, Action> = mapOf()
) : Component {
    override val _componentGroup: Map<ComponentType, List<Component>>
        get() = emptyMap()

    // Local components have no position; setting it is ignored
    override var position: Int
        get() = 0
        set(value) {}

    /**
     * Every setter returns the same builder so that calls chain. Calling the same setter again
     * overwrites the value set earlier.
     */
    class Builder(private var component: LocalComponent = LocalComponent()) {
        infix fun id(id: String): Builder {
            component = component.copy(id = id)
            return this
        }

        infix fun children(componentList: () -> List<Component>): Builder {
            component = component.copy(children = componentList())
            return this
        }

        infix fun type(type: ComponentType): Builder {
            // Sets the string name and the enum together, so the two always agree.
            component = component.copy(type = type.nameType, componentType = type)
            return this
        }

        infix fun trackingData(trackingData: () -> TrackingEventsWrapper?): Builder {
            component = component.copy(trackingData = trackingData())
            return this
        }

        infix fun actions(actions: () -> List<Action>): Builder {
            // associateBy keeps the last action for a repeated identifier, so of two actions with
            // the same identifier only the later one stays.
            component = component.copy(actions = actions().associateBy { it.identifier })
            return this
        }

        infix fun content(content: () -> Content): Builder {
            component = component.copy(content = content())
            return this
        }

        infix fun style(style: () -> Style): Builder {
            component = component.copy(style = style())
            return this
        }

        /**
         * Vararg form, as in actions(a, b). It replaces any action map set before and does not
         * merge with it.
         */
        fun actions(vararg actions: Action): Builder {
            component = component.copy(actions = actions.associateBy { it.identifier })
            return this
        }

        fun build(): Component {
            // Blank includes whitespace only, so an id of " " fails just like the empty default.
            // UNKNOWN is also the default type, so both id and type must be called.
            if (component.id.isBlank() || component.componentType == ComponentType.UNKNOWN) {
                throw Exception("id and component type required")
            }
            return component.copy()
        }
    }

    companion object {
        /**
         * Applies the block to a fresh Builder, then builds. It throws when the block leaves the
         * id or the type unset.
         */
        inline fun component(block: Builder.() -> Unit): Component = Builder().apply(block).build()
    }
}
