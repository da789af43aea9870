/*
 * Adds view helpers: inflating a layout that takes its layout params from a parent without being
 * attached to it, a result code, and setting an input layout's error text with top padding on its
 * error view.
 */
package com.renretix.useraccount.v2.delivery.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.renretix.useraccount.R

fun ViewGroup.inflate(layoutRes: Int): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

const val RESULT_ERROR = -2

fun TextInputLayout.showError(errorMsg: String) {
    // When this lookup returns null, the padding is skipped but the error text is still set below.
    val textView = this.findViewById<TextView>(R.id.textinput_error);
    if (textView != null) {
        textView.setPadding(0, 18, 0, 0);
        // you can set more styles for your error textview here
    }
    this.error = errorMsg
}
