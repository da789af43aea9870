/*
 * Shows one row per quick reply string in a RecyclerView and reports a tapped row's text to the
 * listener.
 */
package com.taltedex.customerchat.view.chatroom.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taltedex.customerchat.R
import com.taltedex.customerchat.view.chatroom.viewholder.QuickReplyViewHolder

class QuickReplyAdapter(
    private val quickReplies: List<String>,
    private val quickReplyClickListener: QuickReplyClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = quickReplies.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickReplyViewHolder {
        // Passing false lets RecyclerView attach the row itself, while the parent still supplies
        // layout params.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.customer_chat_viewholder_quick_reply, parent, false)
        return QuickReplyViewHolder(itemView)
    }

    /**
     * The cast holds because onCreateViewHolder only creates QuickReplyViewHolder; the click
     * lambda captures the position from bind time, so a tap reports that reply.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QuickReplyViewHolder)
            .bind(quickReplies[position]) {
                quickReplyClickListener.onQuickReplyClick(quickReplies[position])
            }
    }
}
