package com.taltedex.customerchat.view.chatroom.viewholder

import android.view.View
import android.widget.ImageView
import com.taltedex.customerchat.R

// Looks up the icon_message_received_indicator view of a sent message.
internal class SentMessageViewHolderMessageIndicatorIcon(private val view: View) :
    () -> ImageView {
    override fun invoke(): ImageView {
        // Looked up on every call; throws if the view is missing or not an ImageView.
        return view.findViewById<View>(R.id.icon_message_received_indicator) as ImageView
    }
}
