package com.renretix.auth

import android.view.View

/**
 * On the dialog for an account without a password: closes the e-mail screen, back to the landing
 * where the user logs in with Facebook.
 */
class EnterWithFacebookClickListener(private val activity: EmailAuthActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.dismissDialog(NO_PASSWORD_DIALOG)
        activity.finish()
    }
}
