/*
 * Registers the four mappers under (from, to) class pairs, which MapperWrapper looks up by exact
 * class. The message mappers read their extras by position and build the sender through
 * UserMapper. BothMessagesMapper reuses MessageMapper, so both halves of the pair agree.
 */
package com.renretix.chat.data.mapper

import com.renretix.chat.data.model.backbone.BothMessages
import com.renretix.chat.data.model.domain.MemberDomain
import com.renretix.chat.data.model.domain.MessageDomain
import com.renretix.chat.data.model.domain.MessageState
import com.renretix.chat.data.model.domain.MessageTextDomain
import com.renretix.chat.data.model.domain.UserDomain
import com.sendbird.android.BaseMessage
import com.sendbird.android.GroupChannel
import com.sendbird.android.Member
import com.sendbird.android.User
import com.sendbird.android.UserMessage
import kotlin.reflect.KClass

/**
 * From the chat service's users, members and text messages to the chat screens' models. A message
 * mapping takes the connected user and the channel as extras (in that order): the user tells whose
 * the message is, the channel whether the others have read it.
 */
class MappersImpl {
    val mappers: Map<Pair<KClass<*>, KClass<*>>, Mapper<*, *>> = mapOf(
        (User::class to UserDomain::class) to UserMapper(),
        (Member::class to MemberDomain::class) to MemberMapper(),
        (UserMessage::class to MessageDomain::class) to MessageMapper(),
        (UserMessage::class to BothMessages::class) to BothMessagesMapper()
    )

    private class UserMapper : Mapper<User, UserDomain>() {
        // A null nickname becomes an empty name, while the profile url stays nullable.
        override fun map(from: User, extras: List<Any?>?) = UserDomain(from.userId, from.nickname.orEmpty(), from.profileUrl)
    }

    private class MemberMapper : Mapper<Member, MemberDomain>() {
        override fun map(from: Member, extras: List<Any?>?) = MemberDomain(from.userId, from.nickname.orEmpty(), from.profileUrl)
    }

    private class MessageMapper : Mapper<UserMessage, MessageDomain>() {
        override fun map(from: UserMessage, extras: List<Any?>?): MessageDomain {
            // Extras that are missing or of the wrong type become null through as?, so isMine
            // turns false and the state can't be READ.
            val me = extras?.getOrNull(0) as? User
            val channel = extras?.getOrNull(1) as? GroupChannel
            // The sending status is checked first, so a pending or failed message is never READ.
            // After that, a read receipt count of 0 from the channel gives READ. A sent message
            // with count 1 is SENT.
            val state = when {
                from.sendingStatus == BaseMessage.SendingStatus.PENDING -> MessageState.STATE.PENDING
                from.sendingStatus == BaseMessage.SendingStatus.FAILED -> MessageState.STATE.FAILED
                channel != null && channel.getReadReceipt(from) == 0 -> MessageState.STATE.READ
                else -> MessageState.STATE.SENT
            }
            // The screen-side id starts as the service id in text, so 42 gives "42".
            return MessageTextDomain(
                messageText = from.message.orEmpty(),
                messageId = from.messageId,
                internalMessageId = from.messageId.toString(),
                createdAt = from.createdAt,
                sender = from.sender?.let { UserMapper().map(it, null) },
                isMine = me != null && from.sender?.userId == me.userId,
                messageState = MessageState(state)
            )
        }
    }

    private class BothMessagesMapper : Mapper<UserMessage, BothMessages>() {
        override fun map(from: UserMessage, extras: List<Any?>?) = BothMessages(from, MessageMapper().map(from, extras))
    }
}
