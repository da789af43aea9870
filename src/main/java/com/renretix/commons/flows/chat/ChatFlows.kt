package com.renretix.commons.flows.chat

/** What the rest of the app asks of the chat: the user logged out, so the chat's pushes stop. */
interface ChatFlows {
    fun logoutEvent()
}
