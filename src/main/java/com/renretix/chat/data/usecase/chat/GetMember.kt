package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.model.domain.MemberDomain

/** The members of the active channel. */
interface GetMember {
    fun getMembers(): List<MemberDomain>
}
