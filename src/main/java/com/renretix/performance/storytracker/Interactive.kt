/*
 * Defines an object that reports interaction events tied to its own PathNode; implementers supply
 * pathNode and inherit the event-reporting methods.
 */
package com.renretix.performance.storytracker

interface Interactive {
    /**
     * Sealed, so these three kinds are the complete set of events.
     */
    sealed class InteractionEvent {
        object ReadyForInteraction : InteractionEvent()
        /**
         * disruptive defaults to false, the same default notifyUnhandledNavigation uses.
         */
        class UnhandledNavigation(val disruptive: Boolean = false) : InteractionEvent()
        object Init : InteractionEvent()
    }

    val pathNode: WorkflowTracker.PathNode

    /**
     * Each default delegates to InteractiveDefaults with this receiver.
     */
    fun init() = InteractiveDefaults.init(this)

    fun setInteractive() = InteractiveDefaults.setInteractive(this)

    fun notifyUnhandledNavigation(disruptive: Boolean = false) = InteractiveDefaults.notifyUnhandledNavigation(this, disruptive)

    fun notifyInteractionEvent(interactionEvent: Interactive.InteractionEvent) = InteractiveDefaults.notifyInteractionEvent(this, interactionEvent)
}
