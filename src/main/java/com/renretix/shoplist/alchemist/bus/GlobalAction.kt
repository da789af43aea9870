package com.renretix.shoplist.alchemist.bus

import com.renretix.models.extensions.empty
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.view.event.FlowType

/**
 * Represents an action event that is handled at the global level within the alchemist framework.
 * This sealed class defines various types of actions that can be performed across the application,
 * such as navigation between screens, handling modals, processing links, and managing components.
 *
 * Subtypes cover the following action types:
 * - Navigate: Encapsulates actions related to navigating between different screens or sections based on the specified target.
 * - Modal: Manages modal dialog interactions.
 * - Link: Contains details for handling link actions.
 * - Close: Represents a command to close the given component.
 * - Flow: Indicates the type of flow routing that should be taken.
 *
 */
sealed class GlobalAction(val target: String) : ComponentEvent() {
    class Navigate(
        target: String
    ) : GlobalAction(target)

    /**
     * redirect is optional and defaults to null.
     */
    class Modal(
        target: String,
        val redirect: String? = null
    ) : GlobalAction(target)

    /**
     * Unlike the other subtypes, title comes before target, so positional callers must keep this
     * order.
     */
    class Link(
        val title: String,
        target: String,
    ) : GlobalAction(target)

    /**
     * Close has no target of its own, so its target is always an empty string; code that branches
     * on target sees "" here.
     */
    data class Close(
        val component: Component
    ) : GlobalAction(String.empty())

    /**
     *
     * @param flow The [FlowType] to route to; its name is used as the target.
     */
    data class Flow(val flow: FlowType) : GlobalAction(flow.name)
}
