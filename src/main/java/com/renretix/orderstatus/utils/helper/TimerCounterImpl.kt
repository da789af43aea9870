/*
 * Measures foreground time with the injected DateTime clock: closedMillis sums the finished
 * periods and activeSince marks the running one. Both getters add the running part when read and
 * truncate to whole seconds.
 */
package com.renretix.orderstatus.utils.helper

class TimerCounterImpl(private val dateTime: DateTime) : TimerCounter {

    private var activeSince: Long = 0L
    private var closedMillis: Long = 0L

    override var isRunning: Boolean = false
        private set

    override val elapsedTimeInterval: Int
        get() = if (isRunning) ((dateTime.currentTimeMillis() - activeSince) / MILLIS_IN_SECOND).toInt() else 0

    override val totalElapsedTime: Int
        get() {
            val running = if (isRunning) dateTime.currentTimeMillis() - activeSince else 0L
            return ((closedMillis + running) / MILLIS_IN_SECOND).toInt()
        }

    /** A second call while running keeps the first start. */
    override fun onDidBecomeActive() {
        if (!isRunning) {
            activeSince = dateTime.currentTimeMillis()
            isRunning = true
        }
    }

    override fun onWillResignActive() {
        if (isRunning) {
            // For example, becoming active at 1,000 ms and resigning at 4,500 ms adds 3,500 ms,
            // which totalElapsedTime reports as 3 s.
            closedMillis += dateTime.currentTimeMillis() - activeSince
            isRunning = false
        }
    }

    private companion object {
        const val MILLIS_IN_SECOND = 1000L
    }
}
