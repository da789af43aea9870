package com.renretix.performance.storytracker

/**
 * Measures named stories: started when a story begins, ended with its due time, or dropped.
 */
interface PerformanceTracker {
    fun startTrace(name: String)
    fun endTrace(name: String, dueTime: Long)
    fun cancelTrace(name: String)
}
