/*
 * Gives account-validation code three UI actions built on one Context: opening
 * ValidationConfirmationActivity with an origin value, and showing a long bottom toast with a
 * success or an error text. Both message methods inflate the same custom layout, fill its message
 * TextView from a string resource and pass the view to showToast.
 */
package com.renretix.useraccount.v1.delivery.accountValidation

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.renretix.useraccount.R
import com.renretix.useraccount.v1.delivery.phoneValidation.ValidationConfirmationActivity

internal class AccountValidationInteractor(private val context: Context) {
    fun triggerPhoneValidationFlow(origin: String) {
        context.startActivity(ValidationConfirmationActivity.getIntent(context, origin).apply {
            // Android requires this flag when an activity is started from a context that is not an
            // Activity, which this class may be given.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    private fun showToast(toastView: View) {
        Toast(context.applicationContext).apply {
            // Anchors the toast at the bottom and stretches it across the full screen width.
            setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
            duration = Toast.LENGTH_LONG
            view = toastView
        }.run { show() }
    }

    fun showPhoneValidationErrorMessage() {
        // With a null root the layout's own root layout params are not applied; the view only
        // serves as the toast content.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.toast_success_v1, null)
        view.findViewById<TextView>(R.id.message).text = context.getString(R.string.validate_number_error_exception)
        showToast(view)
    }

    fun showPhoneValidationSuccessMessage() {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.toast_success_v1, null)
        view.findViewById<TextView>(R.id.message).text = context.getString(R.string.validate_number_success)
        showToast(view)
    }
}
