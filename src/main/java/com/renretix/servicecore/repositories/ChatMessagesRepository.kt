package com.renretix.servicecore.repositories

/**
 * How many messages each order's chat held when the user last saw it, so that the messages that
 * came later can be told apart.
 */
interface ChatMessagesRepository {
    fun getSeenMessagesCount(orderId: Long): Int

    fun setSeenMessagesCount(orderId: Long, count: Int)
}
