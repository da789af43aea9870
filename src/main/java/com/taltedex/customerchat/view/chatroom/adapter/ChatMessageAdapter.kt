/*
 * Shows the view model's message list and picks the row type by sender. The customer's messages
 * use SentMessageViewHolder with its received icon; others use MessageViewHolder. The image-tap
 * callback is handed to every holder at bind time.
 */
package com.taltedex.customerchat.view.chatroom.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltedex.customerchat.R
import com.taltedex.customerchat.view.chatroom.mapper.ChatMessageViewModel
import com.taltedex.customerchat.view.chatroom.viewholder.MessageViewHolder
import com.taltedex.customerchat.view.chatroom.viewholder.SentMessageViewHolder

/** The chat's messages, oldest first: the customer's on one side, the other side's on the other. */
class ChatMessageAdapter(private val onImageClick: (String) -> Unit) : RecyclerView.Adapter<MessageViewHolder>() {

    var messages: List<ChatMessageViewModel> = emptyList()
        set(value) {
            field = value
            // Lists arrive whole from the view model, so each new list redraws every row.
            notifyDataSetChanged()
        }

    override fun getItemCount() = messages.size

    /**
     * Example: a message with isMine true gets type 1 and the sent layout. Any type other than
     * SENT is inflated as a received row.
     */
    override fun getItemViewType(position: Int) = if (messages[position].isMine) SENT else RECEIVED

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == SENT) SentMessageViewHolder(inflater.inflate(R.layout.customer_chat_viewholder_message_sent, parent, false))
        else MessageViewHolder(inflater.inflate(R.layout.customer_chat_viewholder_message_received, parent, false))
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) = holder.bind(messages[position], onImageClick)

    private companion object {
        const val SENT = 1
        const val RECEIVED = 2
    }
}
