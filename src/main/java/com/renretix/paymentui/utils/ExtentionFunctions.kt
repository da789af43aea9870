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
            // The listener is detached while setText rewrites the field, so the rewrite does not
            // fire onTextChanged again and recurse. It is reattached afterwards.
            editText.removeTextChangedListener(this)
            editText.setText(
                CardUtils.formatCardTextForBrand(
                    editText.text.toString(),
                    CardUtils.getCardProduct(s.toString()),
                ),
            )
            // setText resets the cursor, so it is moved back to the end of the formatted text.
            editText.setSelection(editText.text.length)
            editText.addTextChangedListener(this)

            exec(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {}
    })
}
