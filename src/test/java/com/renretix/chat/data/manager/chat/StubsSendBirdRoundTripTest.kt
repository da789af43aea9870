package com.renretix.chat.data.manager.chat

import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseMessage
import com.sendbird.android.GroupChannel
import com.sendbird.android.SendBird
import com.sendbird.android.SendBirdException
import com.sendbird.android.User
import com.sendbird.android.UserMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Drives the SendBird stand-in with the calls and arguments ChatManagerImpl makes (connect, registerToGroupChannel,
 * sendUserMessageText, getPreviousMessagesText/getNextMessagesText, markAsRead with a channel handler), until the
 * comms part compiles and the round trip can go through ChatManagerImpl itself.
 */
class StubsSendBirdRoundTripTest {

    private fun connect(userId: String): User? {
        var connected: User? = null
        SendBird.connect(userId, "token", object : SendBird.ConnectHandler {
            override fun onConnected(user: User?, e: SendBirdException?) {
                assertNull(e)
                connected = user
            }
        })
        return connected
    }

    private fun channel(url: String): GroupChannel {
        var channel: GroupChannel? = null
        GroupChannel.getChannel(url, object : GroupChannel.GroupChannelGetHandler {
            override fun onResult(groupChannel: GroupChannel?, e: SendBirdException?) {
                assertNull(e)
                channel = groupChannel
            }
        })
        return channel!!
    }

    private fun send(channel: GroupChannel, text: String): Pair<UserMessage, SendBirdException?> {
        var result: Pair<UserMessage, SendBirdException?>? = null
        channel.sendUserMessage(text, object : BaseChannel.SendUserMessageHandler {
            override fun onSent(message: UserMessage, e: SendBirdException?) {
                result = message to e
            }
        })
        return result!!
    }

    private fun messages(channel: GroupChannel, timestamp: Long, previous: Boolean, reverse: Boolean): List<String> {
        var texts: List<String>? = null
        val handler = object : BaseChannel.GetMessagesHandler {
            override fun onResult(list: List<BaseMessage>?, e: SendBirdException?) {
                assertNull(e)
                @Suppress("UNCHECKED_CAST")
                texts = (list as MutableList<UserMessage>).map { it.message }
            }
        }
        if (previous) {
            channel.getPreviousMessagesByTimestamp(timestamp, false, 60, reverse, BaseChannel.MessageTypeFilter.USER, null, handler)
        } else {
            channel.getNextMessagesByTimestamp(timestamp, false, 60, reverse, BaseChannel.MessageTypeFilter.USER, null, handler)
        }
        return texts!!
    }

    @Test
    fun sentMessagesAreReadBackByTimestampAndReadReceiptsReachTheHandler() {
        SendBird.init("app", null)
        assertEquals("user-1", connect("user-1")?.userId)
        var readReceipts = 0
        SendBird.addChannelHandler("handler", object : SendBird.ChannelHandler() {
            override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {}
            override fun onReadReceiptUpdated(channel: GroupChannel) {
                readReceipts++
            }
        })
        val channel = channel("order-chat-1")
        assertEquals(listOf("user-1"), channel.members.map { it.userId })

        val (first, error) = send(channel, "Hello")
        assertNull(error)
        send(channel, "Where is my order?")

        assertEquals(listOf("Hello", "Where is my order?"), messages(channel, Long.MAX_VALUE, previous = true, reverse = false))
        assertEquals(listOf("Where is my order?", "Hello"), messages(channel, Long.MAX_VALUE, previous = true, reverse = true))
        assertEquals(listOf("Where is my order?"), messages(channel, first.createdAt, previous = false, reverse = false))

        channel.markAsRead()
        assertEquals(1, readReceipts)
        SendBird.removeChannelHandler("handler")
    }

    @Test
    fun aMessageSentWithoutConnectionFailsWithAConnectionError() {
        SendBird.init("app", null)
        connect("user-2")
        val channel = channel("order-chat-2")
        SendBird.disconnect(object : SendBird.DisconnectHandler {
            override fun onDisconnected() {}
        })

        val (message, error) = send(channel, "Hello")

        assertNotNull(error)
        assertEquals(800101, error!!.code)
        assertEquals(BaseMessage.SendingStatus.FAILED, message.sendingStatus)
        connect("user-2")
        assertTrue(messages(channel, Long.MAX_VALUE, previous = true, reverse = false).isEmpty())
    }
}
