package com.renretix.performance.storytracker

import com.renretix.performance.storytracker.WorkflowTracker.PathNode

/**
 * Class that holds a list of [PathNode]s to track the evolution of a user's journey.
 *
 * @see WorkflowTracker
 * @see Interactive
 * @see PathNode
 */
class Story private constructor(): MutableList<PathNode> by mutableListOf() {
    private val defaultCompletionEvaluator : (Interactive.InteractionEvent) -> Boolean = { it is Interactive.InteractionEvent.ReadyForInteraction }
    /**
     * A story finishes on ReadyForInteraction unless finishingWhen replaces this predicate.
     */
    private var completionEvaluator : (Interactive.InteractionEvent) -> Boolean = defaultCompletionEvaluator

    /**
     * Adds the [item] to the list, unless both the [item] and the last element are "any".
     * @see [PathNode]
     */
    operator fun div(item: PathNode): Story  {
        // Consecutive any() nodes collapse into one, so of(a, any, any, b) holds a, any, b; this
        // relies on PathNode equality.
        if (item != PathNode.any() || lastOrNull() != item) {
            add(item)
        }
        return this
    }

    /**
     * Each node renders as value(timeToInteractive)/, joined by commas, e.g. home(120)/,menu(80)/.
     */
    override fun toString(): String = joinToString(",") { "${it.value}(${it.timeToInteractive}" + ")/" }

    fun finishingWhen(completionEvaluator : (Interactive.InteractionEvent) -> Boolean): Story  {
        this.completionEvaluator = completionEvaluator
        return this
    }

    fun isFinished(event : Interactive.InteractionEvent) : Boolean {
        return completionEvaluator(event)
    }

    companion object {
        @JvmStatic
        fun of(vararg nodes: PathNode): Story = storyOf(*nodes)

        @JvmStatic
        fun storyOf(vararg nodes: PathNode): Story  = Story().apply {
            nodes.forEach {
                this / it
            }
        }
    }
}
