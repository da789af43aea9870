/*
 * Times registered stories, which are ordered sequences of path nodes, and reports each one as a
 * trace to an injected PerformanceTracker. Init appends the node to the shared current path,
 * stamps its start time, opens traces for the stories that begin at that node and cancels the
 * stories the path no longer fits. ReadyForInteraction stamps the node's ready time.
 * UnhandledNavigation either cancels every active trace or appends a wildcard. After each event, a
 * story that matches the tail of the path and reports itself finished has its trace ended with the
 * summed times.
 */
package com.renretix.performance.storytracker

import android.app.Application
import com.renretix.performance.InteractiveApplication
import com.renretix.performance.storytracker.Story.Companion.storyOf
import org.koin.core.KoinComponent
import org.koin.core.inject
import kotlin.reflect.KProperty

class WorkflowTracker private constructor(): KoinComponent {

    class PathNode private constructor(val value: String) {
        companion object {
            /**
             * A getter, so each use builds a fresh "*" node; equality by value keeps comparisons
             * with earlier wildcards working.
             */
            private val PATH_ANY get() = PathNode("*")

            fun any() = PATH_ANY

            /**
             * -1 marks a timestamp not yet taken, and timeToInteractive returns it unchanged
             * instead of a difference.
             */
            const val UNINITIALIZED = -1L
            const val STILL_PROCESSING = -1L
        }

        class PathNodeCreator(val value: String = ""){
            /**
             * Each read of the delegated property creates a new node, but equals and hashCode by
             * value make these nodes interchangeable.
             */
            operator fun getValue(caller: Any?, prop: KProperty<*>) = PathNode(this.value)

            /**
             * Overload for delegated properties that have no owning instance; it forwards to the
             * general getter.
             */
            operator fun getValue(caller: Nothing?, prop: KProperty<*>) = getValue(Unit, prop)
        }
        operator fun div(other: PathNode) = storyOf(this, other)

        override fun equals(other: Any?): Boolean = if(other is PathNode) other.value == value else false

        override fun hashCode(): Int = value.hashCode()

        var initTimeStamp = UNINITIALIZED
            private set
        /**
         * Ready time minus init time, so init at 1000 and ready at 1350 give 350; before
         * ReadyForInteraction the value stays -1.
         */
        val timeToInteractive get() = interactiveTimeStamp.let {
            if(it == UNINITIALIZED) it else it - initTimeStamp
        }

        private var interactiveTimeStamp = UNINITIALIZED

        fun onInteractionEvent(event: Interactive.InteractionEvent) {
            when (event) {
                is Interactive.InteractionEvent.Init -> {
                    event.handle()
                }
                is Interactive.InteractionEvent.ReadyForInteraction -> {
                    event.handle()
                }
                is Interactive.InteractionEvent.UnhandledNavigation -> {
                    event.handle()
                }
            }
            // Checked after every event type, so a story can finish on whichever event its
            // isFinished accepts.
            tracker.sendTrackIfWorkflowMatchesFinishedStory(event)
        }

        private fun Interactive.InteractionEvent.Init.handle() {
            println("init $value")
            // The node joins the path before the start and cancel checks, so both checks see it.
            currentPath.add(this@PathNode)
            initTimeStamp = System.currentTimeMillis()
            tracker.startNewTrackForStoryIfNeeded(this@PathNode)
            tracker.cancelUnmatchedStories()
        }

        private fun Interactive.InteractionEvent.ReadyForInteraction.handle() {
            println("interactive $value")
            interactiveTimeStamp = System.currentTimeMillis()
        }

        private fun Interactive.InteractionEvent.UnhandledNavigation.handle() {
            println("unhandled navigation. Disruptive=$disruptive.")
            if (disruptive) {
                tracker.destroyAllTraces()
            } else {
                // A run of unhandled navigations collapses into a single wildcard.
                if (currentPath.lastOrNull() != PATH_ANY) {
                    currentPath.add(PATH_ANY)
                }
            }
        }
    }

    /*
     Singleton
     */
    companion object {

        private val currentPath: Story = storyOf()

        private val registeredStories: MutableList<NamedStory> = mutableListOf()
        val activeTracks : MutableList<NamedStory> = mutableListOf()

        /**
         * Delegate factory: a property declared with by pathNode("home") yields a node whose value
         * is "home".
         */
        fun pathNode(value: String = "") = PathNode.PathNodeCreator(value)

        val tracker = WorkflowTracker()

        fun registerStory(
            storyName: String,
            story: Story
        ): Story {
            registeredStories.add(NamedStory(storyName, story))
            return story
        }
    }

    private val performanceTracker: PerformanceTracker by inject()
    private val app: Application by inject()

    private fun cancelUnmatchedStories() {
        registeredStories
            .filterNot {
                // A story is kept only when the path, from the last occurrence of its first node,
                // is a prefix of the story. Path [A,B] keeps [A,B,C] but cancels [A,C] and any
                // story whose first node is absent.
                val indexOfFirst = currentPath.lastIndexOf(it.story.first())
                if (indexOfFirst == -1) {
                    false
                } else {
                    val subStory = currentPath.subList(indexOfFirst, currentPath.size)
                    val isMatching = subStory == it.story.take(subStory.size)

                    // keep only stories whose beginning matches the current path
                    subStory.size <= it.story.size && isMatching
                }
            }.forEach {
                // remove returns false for stories that were never started, so only running traces
                // are cancelled.
                val removed = activeTracks.remove(it)
                if (removed) performanceTracker.cancelTrace(it.name)
            }
        // With no track in progress the path resets, and the next Init starts a fresh sequence.
        if (activeTracks.isEmpty()) currentPath.clear()
    }

    private fun destroyAllTraces() {
        activeTracks.forEach { performanceTracker.cancelTrace(it.name) }
        activeTracks.clear()
    }

    private fun sendTrackIfWorkflowMatchesFinishedStory(event: Interactive.InteractionEvent) {
        registeredStories.forEach { storyWithName ->
            val subStoryList = currentPath.reversed().take(storyWithName.story.size)
            val isMatching = subStoryList == storyWithName.story.reversed()
            if (isMatching) {
                val isFinished = storyWithName.story.isFinished(event)
                if (isFinished) {
                    activeTracks.remove(storyWithName)
                    var timeToInteractive = 0L
                    subStoryList.forEach {
                        // Wildcards add nothing, and a node that is not yet ready (-1) counts as
                        // 0.
                        val timeSpent = if(it.value == "*") 0L else it.timeToInteractive.coerceAtLeast(0L)
                        timeToInteractive += timeSpent
                    }
                    if(app is InteractiveApplication) {
                        val timeSpentProcessing =
                            currentPath.first().initTimeStamp - (app as InteractiveApplication).startupTimestamp
                        timeToInteractive += timeSpentProcessing
                    }
                    performanceTracker.endTrace(storyWithName.name, timeToInteractive)
                }
            }
        }
    }

    private fun startNewTrackForStoryIfNeeded(currentNode: PathNode) {
        // Opens a trace for each registered story that begins with the node just initialised.
        registeredStories
            .filter { storyWithName ->
                storyWithName.story.first() == currentNode
            }.forEach { storyWithName ->
                activeTracks.add(storyWithName)
                performanceTracker.startTrace(storyWithName.name)
            }
    }

}
