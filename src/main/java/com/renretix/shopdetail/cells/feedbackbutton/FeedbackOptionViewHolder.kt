/*
 * Shows one feedback option in a RecyclerView row. bind writes the message text, ticks the
 * checkbox from isSelected and dims the row when isDisable is set. Clicks on the row or on its
 * text go to the callback stored by setOnClickOption. The listeners read that field when the click
 * happens, so the callback may be set before or after bind.
 */
package com.renretix.shopdetail.cells.feedbackbutton

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.models.models.shopdetail.FeedbackButtonMessage

class FeedbackOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val DISABLE_ALPHA = 0.5F
    private val ENABLE_ALPHA = 1F

    /**
     * Both branches set the alpha and the text style, so a recycled row never keeps the previous
     * item's look. Disabled rows get a half-transparent checkbox and the tertiary style, and
     * enabled rows get full opacity and the primary style.
     */
    private fun setDisable(isDisable: Boolean) {
        if (isDisable) {
            itemView.findViewById<CheckBox>(R.id.checkboxFeedbackMessageSelected).alpha = DISABLE_ALPHA
            itemView.findViewById<TextView>(R.id.textViewFeedbackMessage)
                .setTextAppearance(itemView.context, R.style.text_view_tertiary_regular_fourteen)
        } else {
            itemView.findViewById<CheckBox>(R.id.checkboxFeedbackMessageSelected).alpha = ENABLE_ALPHA
            itemView.findViewById<TextView>(R.id.textViewFeedbackMessage)
                .setTextAppearance(itemView.context, R.style.text_view_primary_regular_fourteen)
        }
    }

    private fun setSelected(isSelected: Boolean) {
        itemView.findViewById<CheckBox>(R.id.checkboxFeedbackMessageSelected).isChecked = isSelected
    }

    private var onClickOption: ((FeedbackButtonMessage) -> Unit?)? = null

    fun bind(model: FeedbackButtonMessage) {
        itemView.findViewById<TextView>(R.id.textViewFeedbackMessage).text = model.text

        itemView.setOnClickListener {
            // A disabled option ignores the click. With no callback set, the click also does
            // nothing.
            if (!model.isDisable)
                onClickOption?.invoke(model)
        }

        itemView.findViewById<TextView>(R.id.textViewFeedbackMessage).setOnClickListener {
            if (!model.isDisable)
                onClickOption?.invoke(model)
        }
        setSelected(model.isSelected)
        setDisable(model.isDisable)
    }

    fun setOnClickOption(onClickOption: ((FeedbackButtonMessage) -> Unit?)? = null) {
        this.onClickOption = onClickOption
    }
}
