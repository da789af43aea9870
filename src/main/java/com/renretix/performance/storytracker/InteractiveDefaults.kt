package com.renretix.performance.storytracker

object InteractiveDefaults {

    fun init(interactive: Interactive) {
        interactive.notifyInteractionEvent(Interactive.InteractionEvent.Init)
    }

    fun Interactive.notifyInteractionEvent(interactionEvent: Interactive.InteractionEvent) {
        // Each Interactive routes its events through its own pathNode.
        pathNode.onInteractionEvent(interactionEvent)
    }

    /**
     * Non-disruptive by default, so a wildcard joins the path instead of all traces being
     * cancelled.
     */
    fun Interactive.notifyUnhandledNavigation(disruptive: Boolean = false) {
        notifyInteractionEvent(Interactive.InteractionEvent.UnhandledNavigation(disruptive))
    }

    fun Interactive.setInteractive() {
        notifyInteractionEvent(Interactive.InteractionEvent.ReadyForInteraction)
    }
}
