package com.renretix.auth

import android.app.Dialog
import android.view.View

/**
 * Closes the login help dialog.
 */
class FixItClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
