/*
 * Shows feedback options in a RecyclerView, binding each one to a holder and passing taps to a
 * callback. loadData sets the items and the callback together, while updateItems swaps only the
 * items. Both redraw every row.
 */
package com.renretix.shopdetail.cells.feedbackbutton

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.models.models.shopdetail.FeedbackButtonMessage

class FeedbackOptionAdapter : RecyclerView.Adapter<FeedbackOptionViewHolder>() {
    private var data: List<FeedbackButtonMessage>? = null
    private var onClickOption : ((FeedbackButtonMessage) -> Unit)? = null

    fun updateItems(data: List<FeedbackButtonMessage>? = null) {
        this.data = data
        notifyDataSetChanged()
    }

    fun loadData(data: List<FeedbackButtonMessage>? = null, onClickOption: ((item: FeedbackButtonMessage) -> Unit)? = null) {
        this.data = data
        this.onClickOption = onClickOption
        notifyDataSetChanged()
    }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: FeedbackOptionViewHolder, position: Int) {
        data?.let {
            holder.bind(it[position])
        }
    }

    /**
     * Each holder captures the callback current at its creation, so a later loadData callback
     * reaches only holders created afterward.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackOptionViewHolder =
        FeedbackOptionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_feedback_message, parent, false))
            .apply {
                setOnClickOption(onClickOption)
            }

}
