/*
 * Reformats a card number field on every edit, using the card product detected from its digits. It
 * then puts the cursor back after the same count of letters and digits, and passes the text to the
 * callback.
 */
package com.renretix.paymentui.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.setCardTextChangeListener(
    exec: (String) -> Unit,
) {
    val editText = this
    this.addTextChangedListener(object : TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Counts letters and digits up to the end of the insertion, so spaces added by
            // formatting do not shift the cursor.
            val charsBeforeCursor = editText.text
                .subSequence(0, (start + count).coerceIn(0, editText.text.length))
                .count { it.isLetterOrDigit() }
            // The watcher is detached so setText does not trigger it again.
            editText.removeTextChangedListener(this)
            editText.setText(
                CardUtils.formatCardTextForBrand(
                    editText.text.toString(),
                    CardUtils.getCardProduct(s.toString()),
                ),
            )
            // setText resets the cursor, so it is moved back after the same characters it followed.
            editText.setSelection(cursorAfterChars(editText.text, charsBeforeCursor))
            editText.addTextChangedListener(this)

            exec(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {}
    })
}

/**
 * For "4111 22" and 5 chars this returns 6, the position after the first "2"; it returns the text
 * length if fewer chars exist.
 */
private fun cursorAfterChars(text: CharSequence, chars: Int): Int {
    if (chars <= 0) return 0
    var seen = 0
    for (i in text.indices) {
        if (text[i].isLetterOrDigit()) seen++
        if (seen == chars) return i + 1
    }
    return text.length
}
