/*
 * Counts chat time from the wall clock, starting at construction until startChatTime moves the
 * start to now.
 */
package com.renretix.chat.data.usecase.event

class TimeCounterImpl : TimeCounter {
    override var initChatTime: Long = System.currentTimeMillis()
        private set

    override fun startChatTime() {
        initChatTime = System.currentTimeMillis()
    }

    /**
     * Truncates to whole seconds, so 2999 ms gives 2.
     */
    override fun getSecondsInChat(): Int = ((System.currentTimeMillis() - initChatTime) / 1000L).toInt()
}
