/*
 * Models a node in a component tree that holds children, content, actions and tracking, with
 * lookups by child type and by trigger. Children are grouped by type once, on first lookup, and
 * findComponent and getComponents both read that grouping. Width and height start at -3 and change
 * through the chainable change methods. Equality compares type, content and children, recursing
 * through the tree.
 */
package com.renretix.core.backendframework.entities.domain

import com.renretix.core.backendframework.entities.dtos.TrackingTrigger
import com.renretix.core.backendframework.ui.component.ComponentState
import com.renretix.models.extensions.isNull
import com.renretix.models.extensions.notNull

open class Component(
    val identifier: String,
    val children: List<Component>,
    val content: Content,
    val actions: List<Action>,
    val componentType: ComponentType,
    val tracking: List<TrackingNode> = mutableListOf()
) : ComponentState(identifier, componentType) {

    open val span: Int get() = componentType.span

    // -3 marks a size that has not been customised
    var width = -3
    var height = -3
    /**
     * Computed on the first lookup and never rebuilt afterwards.
     */
    private val _componentGroup by lazy { children.groupBy { it.componentType } }

    fun findComponent(type: ComponentType): Component? = _componentGroup[type]?.firstOrNull()

    fun hasTracking(type: TrackingTrigger? = null): Boolean {
        // With no type given, any tracking node counts; otherwise a node's trigger must equal the
        // type.
        return if (type.isNull()) tracking.isNotEmpty() else tracking.any { it.trigger == type }
    }

    fun changeWidth(width: Int): Component {
        this.width = width
        return this
    }

    fun changeHeight(height: Int): Component {
        this.height = height
        return this
    }

    fun firstChildOrNUll(): Component? = children.firstOrNull()

    fun getComponents(type: ComponentType) = _componentGroup[type].orEmpty()

    fun findActionBy(trigger: TriggerType): Action? = actions.find { action -> action.trigger == trigger }

    fun onlyHaveOneChild() = children.size == 1
    fun hasCustomSize(): Boolean = width != -3 || height != -3

    /**
     * The size check is a cheap early exit before list equality, which calls each child's equals.
     * Identifier, actions, tracking and custom size are not compared.
     */
    override fun areContentsTheSame(newItem: ComponentState): Boolean {
        return if (newItem is Component) {
            newItem.componentType == componentType
                    && newItem.content == content
                    && newItem.children.size == children.size
                    && newItem.children == children
        } else {
            false
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Component) {
            // This delegates to areContentsTheSame, so equals compares only type, content and
            // children.
            other.areContentsTheSame(this)
        } else {
            false
        }
    }
}
