/*
 * Lets ChatFragment receive the tapped quick reply's text, which it sends as a message.
 */
package com.taltedex.customerchat.view.chatroom.adapter

interface QuickReplyClickListener {
    fun onQuickReplyClick(quickReply: String)
}
