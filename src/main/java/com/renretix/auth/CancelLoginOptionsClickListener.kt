package com.renretix.auth

import android.view.View

/**
 * On the dialog for an account without a password: closes the dialog and stays on the form.
 */
class CancelLoginOptionsClickListener(private val activity: EmailAuthActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.dismissDialog(NO_PASSWORD_DIALOG)
    }
}
