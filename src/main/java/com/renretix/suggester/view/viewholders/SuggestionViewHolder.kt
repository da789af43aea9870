/*
 * Binds one suggestion row: the row's text shows the suggestion with the part beyond the typed
 * input in bold, and clicking anywhere on the row passes the suggestion to the given action.
 */
package com.renretix.suggester.view.viewholders

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.suggester.R

class SuggestionViewHolder(
    private val view: View
) : RecyclerView.ViewHolder(view) {

    fun bindView(
        userInput: String,
        suggestion: String,
        action: (String) -> Unit
    ) {
        with(view) {
            findViewById<AppCompatTextView>(R.id.lblSearchResult).apply {
                text = getStyledString(userInput, suggestion)
            }
            setOnClickListener { action(suggestion) }
        }
    }

    // The part matching the user input stays plain; the remaining suffix is bold.
    private fun getStyledString(
        userInput: String,
        suggestion: String,
    ) = SpannableStringBuilder().apply {
        // The prefix check ignores case, so input "piz" matches "Pizza"; a suggestion that does
        // not start with the input is shown entirely plain.
        if (suggestion.startsWith(userInput, true)) {
            // The plain part is cut from the suggestion, not the input, so the suggestion's own
            // casing is kept.
            val normal = if (suggestion.length > userInput.length) suggestion.substring(
                0,
                userInput.length
            ) else suggestion
            append(normal)
            if (suggestion.length > userInput.length) {
                // The span begins where the plain prefix ends: for input "piz" and "pizza", "piz"
                // stays plain and indices 3 to 5 ("za") are bold.
                val boldStartIndex = length
                val bold = suggestion.substring(userInput.length, suggestion.length)
                append(bold)
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    boldStartIndex,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            append(suggestion)
        }
    }

}
