/*
 * Component with a mutable selected flag. It passes no tracking, and equality ignores the flag.
 */
package com.renretix.core.backendframework.entities.domain

@Deprecated(message = "support current category implementation")
class SelectableComponent(
    identifier: String,
    children: List<Component>,
    content: Content,
    actions: List<Action>,
    componentType: ComponentType,
    var selected: Boolean
) : Component(identifier, children, content, actions, componentType) {
}
