/*
 * Builds a password field in code: an edit text wrapped in a Material text input layout, which
 * this frame holds. Callers set the hint, read the current value and add change listeners.
 */
package com.renretix.useraccount.v2.delivery.login.mail

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The password field of the e-mail login: a text input that hides what is typed and reports every
 * change of the password.
 */
class PasswordInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val inputLayout = TextInputLayout(context)
    private val editText = TextInputEditText(context)

    init {
        // The password variation only applies together with the text class, and it masks the typed
        // characters.
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // The hint is set on the layout, not on the edit text, so the edit text must sit inside
        // the layout.
        inputLayout.addView(editText)
        addView(inputLayout)
    }

    fun setInputHint(@StringRes hint: Int) {
        inputLayout.hint = context.getString(hint)
    }

    fun getInputValue(): String = editText.text?.toString().orEmpty()

    /**
     * Each call adds one more watcher and earlier ones stay. Every watcher gets the full text
     * after each edit, or an empty string when the text is null.
     */
    fun addPasswordChangedListener(listener: (String) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = listener(s?.toString().orEmpty())
        })
    }
}
