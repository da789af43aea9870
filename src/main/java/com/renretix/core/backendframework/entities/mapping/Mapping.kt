/*
 * Converts network DTO trees into domain models: asDomainComponent maps one NetworkComponent,
 * recursing through asDomainCollection for its children and handing content, actions and tracking
 * to the helpers below; null or empty component and tracking lists become empty lists.
 */
package com.renretix.core.backendframework.entities.mapping

import com.renretix.core.backendframework.entities.domain.Action
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.entities.domain.Content
import com.renretix.core.backendframework.entities.domain.TrackingNode
import com.renretix.core.backendframework.entities.domain.TriggerType
import com.renretix.core.backendframework.entities.dtos.ActionType
import com.renretix.core.backendframework.entities.dtos.NetworkComponent
import com.renretix.core.backendframework.extensions.enumValueOrNull
import com.renretix.core.backendframework.entities.dtos.Action as NetworkAction
import com.renretix.core.backendframework.entities.dtos.Content as ContentDTO
import com.renretix.core.backendframework.entities.dtos.TrackingNode as TrackingNodeDTO

/**
 * Preallocates to the input size and keeps order; each element maps recursively, so depth follows
 * the DTO nesting.
 */
fun List<NetworkComponent>?.asDomainCollection(): List<Component> {
    if (this.isNullOrEmpty()) return emptyList()
    return ArrayList<Component>(this.size).also {
        for (component in this) {
            it.add(component.asDomainComponent())
        }
    }
}

/**
 * A null content falls back to a default Content, and a null trackingData gives empty tracking,
 * since asDomainTracking accepts a null list.
 */
fun NetworkComponent.asDomainComponent(): Component =
    Component(
        identifier = id,
        children = children.asDomainCollection(),
        content = safeContent().asDomainContent(),
        componentType = componentType,
        actions = actions.asDomainActions(),
        tracking = trackingData?.events.asDomainTracking()
    )

/**
 * Actions whose trigger is missing or unknown are dropped, so the result can be shorter than the
 * input.
 */
fun List<NetworkAction>.asDomainActions(): List<Action> {
    val actionList = ArrayList<Action>()
    this.forEach { networkAction ->
        createActionOrNull(networkAction)?.let { actionList.add(it) }
    }
    return actionList
}

private fun createActionOrNull(networkAction: NetworkAction): Action? {
    // The trigger is uppercased before an exact name match, so "click" is kept only if TriggerType
    // declares CLICK.
    val type = networkAction.trigger
        ?.uppercase()
        ?.let { triggerString ->
            enumValueOrNull<TriggerType>(triggerString)
        }
        ?: return null // Return null if trigger or triggerType doesn't exist
    // Only the trigger is required: a missing identifier defaults to NAVIGATE and a missing
    // targetUrl to "".
    return Action(
        identifier = networkAction.identifier ?: ActionType.NAVIGATE,
        targetUrl = networkAction.targetUrl.orEmpty(),
        trigger = type
    )
}

/**
 * Converts a [ContentDTO] to [Content]
 */
fun ContentDTO?.asDomainContent(): Content = this?.run { asDomainModel() } ?: Content()

fun List<TrackingNodeDTO>?.asDomainTracking(): List<TrackingNode> {
    if (this.isNullOrEmpty()) return emptyList()
    return ArrayList<TrackingNode>(this.size).also {
        for (line in this) it.add(line.asDomainTrackingNode())
    }
}

fun TrackingNodeDTO.asDomainTrackingNode(): TrackingNode {
    return TrackingNode(this)
}
