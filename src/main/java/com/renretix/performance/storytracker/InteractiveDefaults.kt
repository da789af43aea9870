/*
 * Default behaviour an Interactive can delegate to: init goes through the Interactive's own
 * notifyInteractionEvent, while the other functions wrap their event and hand it straight to the
 * Interactive's pathNode.
 */
package com.renretix.performance.storytracker

object InteractiveDefaults {

    fun init(interactive: Interactive) {
        interactive.notifyInteractionEvent(Interactive.InteractionEvent.Init)
    }

    fun notifyInteractionEvent(interactive: Interactive, interactionEvent: Interactive.InteractionEvent) {
        interactive.pathNode.onInteractionEvent(interactionEvent)
    }

    fun notifyUnhandledNavigation(interactive: Interactive, disruptive: Boolean = false) {
        notifyInteractionEvent(interactive, Interactive.InteractionEvent.UnhandledNavigation(disruptive))
    }

    fun setInteractive(interactive: Interactive) {
        notifyInteractionEvent(interactive, Interactive.InteractionEvent.ReadyForInteraction)
    }
}
