package com.renretix.baseui.components.views.toast

import android.content.Context
import android.widget.Toast

/**
 * Shows a short plain toast with a message.
 */
class ToastBuilder {
    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
