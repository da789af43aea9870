package com.renretix.performance.storytracker

interface Interactive {
    sealed class InteractionEvent {
        object ReadyForInteraction : InteractionEvent()
        /**
         * disruptive defaults to false, matching the default of notifyUnhandledNavigation.
         */
        class UnhandledNavigation(val disruptive: Boolean = false) : InteractionEvent()
        object Init : InteractionEvent()
    }

    val pathNode: WorkflowTracker.PathNode

    /**
     * Each default delegates to InteractiveDefaults with this receiver; the cast only states the
     * Interactive type, hence the suppressed warning.
     */
    @Suppress("USELESS_CAST")
    fun init() = InteractiveDefaults.init(this as Interactive)

    @Suppress("USELESS_CAST")
    fun setInteractive() = InteractiveDefaults.setInteractive(this as Interactive)

    @Suppress("USELESS_CAST")
    fun notifyUnhandledNavigation(disruptive: Boolean = false) = InteractiveDefaults.notifyUnhandledNavigation(this as Interactive, disruptive)

    @Suppress("USELESS_CAST")
    fun notifyInteractionEvent(interactionEvent: Interactive.InteractionEvent) = InteractiveDefaults.notifyInteractionEvent(this as Interactive, interactionEvent)
}
