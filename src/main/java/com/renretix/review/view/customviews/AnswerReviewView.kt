package com.renretix.review.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import com.renretix.review.businesslogic.entities.Choice

/**
 * The follow-up question's answers as pills that can be picked together. Picking one tells the
 * screen which (so "took too long" can ask its own question). The screen marks the pills of that
 * further question as the delay pills, with the pill that led to them.
 */
class AnswerReviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface SelectedTextListener {
        fun onItemDelayClick(selectedText: String)
        fun onSelectOption(isDelayPills: Boolean, radioButtonSelect: String, selectText: String)
    }

    var choices: List<Choice> = emptyList()
        private set

    private var listener: SelectedTextListener? = null
    private var radioButtonSelect: String = ""
    private var isDelayPills = false
    private var delayPillsFrom: String? = null

    init {
        orientation = VERTICAL
    }

    fun init(choices: List<Choice>, isRider: Boolean, listener: SelectedTextListener) {
        this.choices = choices
        this.listener = listener
        isDelayPills = false
        delayPillsFrom = null
        removeAllViews()
        choices.forEach { choice ->
            addView(CheckBox(context).apply {
                text = choice.text
                tag = choice
                setOnCheckedChangeListener { _, checked ->
                    if (checked) {
                        listener.onSelectOption(isDelayPills, radioButtonSelect, choice.value)
                        listener.onItemDelayClick(choice.value)
                    }
                }
            })
        }
    }

    /** The pills now shown follow an earlier pick. */
    fun setPreviousSelectText(previous: Boolean) {
        isDelayPills = previous
    }

    /** The pick (value) that led to the pills now shown. */
    fun setIsDelayPills(fromValue: String?) {
        delayPillsFrom = fromValue
    }

    fun setRadioButtonSelect(radioButtonSelect: String) {
        this.radioButtonSelect = radioButtonSelect
    }

    fun getSelectedChoice(): List<Choice> =
        (0 until childCount).map { getChildAt(it) }.filterIsInstance<CheckBox>().filter { it.isChecked }.map { it.tag as Choice }

    /** Unpicks every pill. */
    fun restoreDefaults() {
        (0 until childCount).map { getChildAt(it) }.filterIsInstance<CheckBox>().forEach {
            it.setOnCheckedChangeListener(null)
            it.isChecked = false
            val choice = it.tag as Choice
            it.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    listener?.onSelectOption(isDelayPills, radioButtonSelect, choice.value)
                    listener?.onItemDelayClick(choice.value)
                }
            }
        }
    }
}
