/*
 * Builds a text input in code: a vertical layout with a row holding the EditText, which takes all
 * spare width, and the clear cross, and a counter beneath them. Every text change, a new maximum
 * and the hide flag all call updateCounter. That method recomputes the counter's text and
 * visibility from maxCharCount and hideMaxCountPermanent. The other setters pass straight through
 * to the inner EditText or the cross.
 */
package com.renretix.checkout.view.customviews

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renretix.checkout.R

/**
 * The text input of the checkout's notes row (the design system's input): the text with its hint, a
 * cross that clears it, and the count of characters against the maximum.
 */
class CheckoutInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val editText = EditText(context)
    private val crossButton = ImageView(context)
    private val counter = TextView(context)
    /**
     * Zero means no maximum is set, so the counter stays hidden until setMaxCharCount gets a
     * positive value.
     */
    private var maxCharCount = 0
    private var hideMaxCountPermanent = false

    init {
        orientation = VERTICAL
        val row = LinearLayout(context)
        row.addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        crossButton.setImageResource(R.drawable.ic_close_black)
        crossButton.contentDescription = context.getString(R.string.checkout_input_clear)
        // Clearing the text fires the watcher below, so the counter drops to 0 along with it.
        crossButton.setOnClickListener { editText.text.clear() }
        row.addView(crossButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(counter, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) = updateCounter()
        })
        // Runs once at build time, so the counter starts hidden while maxCharCount is still 0,
        // before any setter is called.
        updateCounter()
    }

    fun setHint(hint: String) {
        editText.hint = hint
    }

    fun setText(text: String?) {
        editText.setText(text)
    }

    fun getText(): String = editText.text.toString()

    fun setInputType(inputType: Int) {
        editText.inputType = inputType
    }

    /** Caps the text at this many characters and shows the count against it. */
    fun setMaxCharCount(maxCharCount: Int) {
        this.maxCharCount = maxCharCount
        // Assigns a new array, so any filter set earlier on the EditText is dropped and only the
        // length cap remains.
        editText.filters = arrayOf(InputFilter.LengthFilter(maxCharCount))
        updateCounter()
    }

    fun setCrossButtonVisible(visible: Boolean) {
        crossButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Hides the character count for good (otherwise it shows while there is a maximum). */
    fun setHideMaxCountPermanent(hide: Boolean) {
        hideMaxCountPermanent = hide
        updateCounter()
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    private fun updateCounter() {
        // With a maximum of 140 and 12 characters typed, the counter is built from 12 and 140.
        // With a maximum of 0 or the hide flag set, it is gone, though its text still updates.
        counter.visibility = if (hideMaxCountPermanent || maxCharCount <= 0) View.GONE else View.VISIBLE
        counter.text = context.getString(R.string.checkout_input_count, editText.length(), maxCharCount)
    }
}
