/*
 * Returns the chat manager's member list directly and synchronously, with no Deferred or mapping.
 */
package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.manager.chat.ChatManager
import com.renretix.chat.data.model.domain.MemberDomain

class GetMemberImpl(private val chatManager: ChatManager) : GetMember {
    override fun getMembers(): List<MemberDomain> = chatManager.getMembers()
}
