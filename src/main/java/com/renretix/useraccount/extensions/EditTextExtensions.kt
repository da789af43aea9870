/*
 * Helpers for Material text fields that put a black or red x icon in the end compound-drawable
 * slot, clear that slot, and detect taps on the icon. onDeleteButtonClicked checks only the touch
 * position, so it works with whichever show helper set the drawable. Also inflates a layout
 * without attaching it, and shows error text with extra top padding.
 */
package com.renretix.useraccount.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renretix.useraccount.R

fun TextInputEditText.hideDeleteButton() {
    this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
}

fun TextInputEditText.showDeleteButton(context: Context) {
    this.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.black_x_icon), null)
}

fun TextInputEditText.showDeleteButtonWithError(context: Context) {
    this.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.red_x_icon), null)
}

fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

fun TextInputLayout.showError(errorMsg: String) {
    val errorView: TextView? = findViewById(R.id.textinput_error)
    // The 18 is in raw pixels and is not scaled for density.
    errorView?.setPadding(0, 18, 0, 0)
    this.error = errorMsg
}

@SuppressLint("ClickableViewAccessibility")
fun TextInputEditText.onDeleteButtonClicked(onClicked: (TextInputEditText) -> Unit) {
    setOnTouchListener(object : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // The hit area is the rightmost totalPaddingRight pixels, which include the drawable;
            // with width 500 and total right padding 60, any x of 440 or more matches.
            if (view is TextInputEditText && event.x >= view.width - view.totalPaddingRight) {
                if (event.action == MotionEvent.ACTION_UP) {
                    onClicked(this@onDeleteButtonClicked)
                }
                // Every event in that area is consumed, so the field itself never handles touches
                // there.
                return true
            }
            return false
        }
    })
}
