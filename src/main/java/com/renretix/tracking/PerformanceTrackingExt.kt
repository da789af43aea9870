/*
 * Declares named workflow path nodes for performance tracking, and once initialize() runs,
 * registers the app-start story as the path SPLASH, LAUNCHER, HOME.
 */
package com.renretix.tracking

import com.renretix.performance.storytracker.WorkflowTracker

object PerformanceTrackingExt {
    @JvmStatic
    val SPLASH by WorkflowTracker.pathNode("SPLASH")
    @JvmStatic
    val SEACRH by WorkflowTracker.pathNode("SEARCH")
    @JvmStatic
    val SEACRH_V2 by WorkflowTracker.pathNode("SEARCH_V2")
    @JvmStatic
    val LAUNCHER by WorkflowTracker.pathNode("LAUNCHER")
    @JvmStatic
    val HOME by WorkflowTracker.pathNode("HOME")

    fun initialize() {
        WorkflowTracker.registerStory("AppStartToInteractive", SPLASH / LAUNCHER / HOME)
    }
}
