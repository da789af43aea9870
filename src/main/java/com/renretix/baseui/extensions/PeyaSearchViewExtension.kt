/*
 * Extensions for PeyaSearchView that tie the soft keyboard to focus, turn a search or Enter key
 * press into a callback with trimmed text, and set the background through useWhiteBackground.
 */
package com.renretix.baseui.extensions

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.renretix.baseui.views.PeyaSearchView
import kotlin.ReplaceWith

/**
 * Passing false installs nothing and leaves any existing focus listener in place.
 */
fun PeyaSearchView.setAutoHideKeyBoard(enable: Boolean) {
    if (enable) {
        this.setOnFocusChangeListener { view, hasFocus ->
            val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                ?: return@setOnFocusChangeListener
            if (hasFocus) {
                imm.showSoftInput(this, 0)
            } else {
                imm.hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }
}

fun PeyaSearchView.setOnSearchAction(callback: (String) -> Unit) {
    this.setOnEditorActionListener { view, actionId, keyEvent ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER)) {
            // When setAutoHideKeyBoard is enabled, losing focus here also hides the keyboard.
            this.clearFocus()
            // Trimming chars <= ' ' strips spaces and control characters at both ends, e.g. "
            // pizza \n" becomes "pizza", and the field shows the result.
            this.text.toString().trim { it <= ' ' }.also {
                this.setText(it)
            }

            this.text.toString().also {
                callback(it)
            }
            // True consumes the event; any other action returns false so default handling
            // continues.
            return@setOnEditorActionListener true
        }
        false
    }
}

@Deprecated(
    message = "Set useWhiteBackground attribute directly",
    replaceWith = ReplaceWith("useWhiteBackground=false")
)
fun PeyaSearchView.setPlatinumBackground() {
    this.useWhiteBackground = false
}

@Deprecated(
    message = "Set useWhiteBackground attribute directly",
    replaceWith = ReplaceWith("useWhiteBackground=true")
)
fun PeyaSearchView.setWhiteBackground() {
    this.useWhiteBackground = true
}
