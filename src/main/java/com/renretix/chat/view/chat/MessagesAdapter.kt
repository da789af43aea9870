/*
 * Shows a chat's messages in a RecyclerView, giving each row one of four view types from who wrote
 * it and its send state. submit swaps in a whole list. getItemViewType picks the layout in
 * onCreateViewHolder and is asked again in onBindViewHolder to choose the status text.
 */
package com.renretix.chat.view.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.chat.R
import com.renretix.chat.commons.Constants
import com.renretix.chat.data.model.domain.MessageDomain
import com.renretix.chat.data.model.domain.MessageState
import com.renretix.chat.data.model.domain.MessageTextDomain

/** The chat's messages: the user's (with whether each was sent), and the rider's. */
class MessagesAdapter : RecyclerView.Adapter<MessagesAdapter.MessageViewHolder>() {

    private var messages: List<MessageDomain> = emptyList()

    /**
     * Replaces the list wholesale and redraws every row, so callers must pass a full snapshot
     * rather than a change.
     */
    fun submit(messages: List<MessageDomain>) {
        this.messages = messages
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = messages.size

    /**
     * Order matters here. A message the user did not write takes ANOTHER_USER_TYPE whatever its
     * state. For the user's own, FAILED and PENDING get their own types, and any other state, read
     * or sent, falls to SELF_USER_TYPE.
     */
    override fun getItemViewType(position: Int): Int = messages[position].let {
        when {
            !it.isMine -> Constants.ANOTHER_USER_TYPE
            it.messageState.state == MessageState.STATE.FAILED -> Constants.SELF_USER_ERROR_TYPE
            it.messageState.state == MessageState.STATE.PENDING -> Constants.SELF_USER_SENDING_TYPE
            else -> Constants.SELF_USER_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        // Only other people's messages use the rider layout; the three self types share the user
        // layout.
        val layout = if (viewType == Constants.ANOTHER_USER_TYPE) R.layout.item_chat_message_rider else R.layout.item_chat_message_user
        return MessageViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = messages[position]
        // A message that is not a MessageTextDomain shows empty text.
        holder.text.text = (message as? MessageTextDomain)?.messageText.orEmpty()
        // Nothing is set when the layout has no state view. For a SELF_USER_TYPE row the text
        // tells read from sent.
        holder.state?.setText(
            when (getItemViewType(position)) {
                Constants.SELF_USER_ERROR_TYPE -> R.string.chat_message_failed
                Constants.SELF_USER_SENDING_TYPE -> R.string.chat_message_sending
                else -> if (message.messageState.state == MessageState.STATE.READ) R.string.chat_message_read else R.string.chat_message_sent
            }
        )
    }

    class MessageViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tv_chat_message_text)
        /**
         * Nullable because findViewById returns null when the inflated layout has no such view.
         */
        val state: TextView? = view.findViewById(R.id.tv_chat_message_state)
    }
}
