package com.renretix.orderstatus.utils.helper

/**
 * Counts the seconds a screen is in the foreground, for the close and background events.
 */
interface TimerCounter {
    /** Seconds in the foreground over every active period, the running one included. */
    val totalElapsedTime: Int

    /** Seconds since the screen last became active. */
    val elapsedTimeInterval: Int

    val isRunning: Boolean

    fun onDidBecomeActive()

    fun onWillResignActive()
}
