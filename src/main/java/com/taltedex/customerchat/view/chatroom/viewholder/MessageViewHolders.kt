/*
 * Fills a row from a message. The text and the image are each hidden when null; the image loads
 * through Glide; the time string comes already formatted from the mapper. The sent subclass also
 * shows whether the chat received the message.
 */
package com.taltedex.customerchat.view.chatroom.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.taltedex.customerchat.R
import com.taltedex.customerchat.view.chatroom.mapper.ChatMessageViewModel

/** A message of the chat: its text or its image (a tap opens it), and its time. */
open class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(message: ChatMessageViewModel, onImageClick: (String) -> Unit) {
        itemView.findViewById<TextView>(R.id.customer_chat_message_text).apply {
            text = message.text
            visibility = if (message.text == null) View.GONE else View.VISIBLE
        }
        itemView.findViewById<ImageView>(R.id.customer_chat_message_image).apply {
            visibility = if (message.imageUrl == null) View.GONE else View.VISIBLE
            // With no url the drawable is cleared, so a recycled row does not keep a previous
            // message's picture.
            message.imageUrl?.let { Glide.with(this).load(it).into(this) } ?: setImageDrawable(null)
            // The listener is set again on every bind with the current message; a tap on a message
            // without an image does nothing.
            setOnClickListener { message.imageUrl?.let(onImageClick) }
        }
        itemView.findViewById<TextView>(R.id.customer_chat_message_time).text = message.time
    }
}

/** A message the customer sent, with the indicator that the chat received it. */
class SentMessageViewHolder(itemView: View) : MessageViewHolder(itemView) {
    private val messageIndicatorIcon by lazy(SentMessageViewHolderMessageIndicatorIcon(itemView))

    override fun bind(message: ChatMessageViewModel, onImageClick: (String) -> Unit) {
        super.bind(message, onImageClick)
        // INVISIBLE keeps the icon's space, so rows line up whether or not the message was
        // received. The mapper sets isReceived only for ids above 0; an id of 0 leaves the icon
        // hidden.
        messageIndicatorIcon.visibility = if (message.isReceived) View.VISIBLE else View.INVISIBLE
    }
}
