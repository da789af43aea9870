package com.renretix.auth

import android.view.View

/**
 * On the dialog for an account without a password (one made through Facebook): closes it and
 * sends the password e-mail to the typed address.
 */
class CreateNewPasswordClickListener(private val activity: EmailAuthActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.dismissDialog(NO_PASSWORD_DIALOG)
        activity.doPasswordRecovery()
    }
}

/** The id under which EmailAuthActivity creates the no-password dialog. */
internal const val NO_PASSWORD_DIALOG = 61
