/*
 * Shows one quick reply's text and passes a tap anywhere on the row to the given callback. The
 * callback takes no argument, so the caller must capture which reply it belongs to.
 */
package com.taltedex.customerchat.view.chatroom.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltedex.customerchat.R

class QuickReplyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(quickReply: String, onClick: () -> Unit) {
        itemView.findViewById<TextView>(R.id.customer_chat_quick_reply).text = quickReply
        itemView.setOnClickListener { onClick() }
    }
}
