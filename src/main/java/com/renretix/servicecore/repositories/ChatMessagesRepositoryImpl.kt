/*
 * Keeps each order's seen-message count in an in-memory map, so the counts are lost when the
 * process ends.
 */
package com.renretix.servicecore.repositories

import java.util.concurrent.ConcurrentHashMap

/** Kept for the app's run. */
class ChatMessagesRepositoryImpl : ChatMessagesRepository {
    /**
     * A concurrent map, so reads and writes from different threads need no extra locking.
     */
    private val seen = ConcurrentHashMap<Long, Int>()

    /**
     * An order never set returns 0, so all of its messages count as unseen.
     */
    override fun getSeenMessagesCount(orderId: Long): Int = seen[orderId] ?: 0

    /**
     * Overwrites any earlier count, even with a smaller one.
     */
    override fun setSeenMessagesCount(orderId: Long, count: Int) {
        seen[orderId] = count
    }
}
