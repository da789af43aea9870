/*
 * Models a UI component tree node: each component has child components, components grouped by
 * type, actions keyed by their type, optional tracking events, content and style. Lookups return
 * null or an empty list when a type, action or trigger is absent, instead of failing.
 */
package com.renretix.shoplist.alchemist.core.component.data

import com.renretix.shoplist.alchemist.core.model.TrackingTrigger
import com.renretix.shoplist.alchemist.core.model.TypeOfAction
import com.renretix.shoplist.alchemist.ui.isGrid

interface Component : ComponentState {
    val children: List<Component>

    val _componentGroup: Map<ComponentType, List<Component>>
    val actions: Map<TypeOfAction, Action>
    val trackingData: TrackingEventsWrapper?
    val content: Content
    val style: Style

    //returns 1 if is a grid, 2 if is a list
    val span: Int
        get() {
            return if (isGrid(componentType)) GRID_SPAN else LIST_SPAN
        }

    override fun areContentsTheSame(newItem: ComponentState): Boolean {
        // Uses plain equality, so for a data-class implementer such as LocalComponent every
        // constructor property must match.
        return this == newItem
    }

    infix fun findComponent(type: ComponentType): Component? {
        // Returns only the first component of the group, or null when the type has no group or its
        // group is empty.
        return (_componentGroup[type] ?: emptyList()).firstOrNull()
    }

    infix fun findAction(action: TypeOfAction): Action? {
        return actions[action]
    }

    infix fun getComponents(type: ComponentType): List<Component> {
        return _componentGroup[type] ?: emptyList()
    }

    fun action(action: TypeOfAction, execute: (Action) -> Unit) {
        actions.get(action)?.let {
            execute(it)
        }
    }

    fun first(): Component? {
        return children.firstOrNull()
    }

    infix fun findEvents(trigger: TrackingTrigger): List<TrackingEvent> {
        val events = trackingData?.events
        // Gives an empty list both when tracking data is null and when no event has the trigger.
        return events?.filter { it.trigger == trigger } ?: listOf()
    }

    companion object {
        private const val GRID_SPAN = 1
        private const val LIST_SPAN = 2
    }
}
