/*
 * Reads three password fields and checks them on the screen. Only when they pass does it ask
 * ChangePasswordViewModel to change the password. The outcome comes back through
 * viewModel.changed, whose observer is registered before the button gets its listener.
 */
package com.renretix.useracount

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renretix.R
import com.renretix.my_account.changepassword.presentation.viewmodel.ChangePasswordViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The logged user's password change: the current password and the new one (typed twice) go to the
 * account's change-password service; once it is changed the screen closes with RESULT_OK.
 */
class UserChangePasswordActivity : AppCompatActivity() {

    /**
     * Koin provides the view model scoped to this activity, so it outlives a configuration change
     * of the screen.
     */
    private val viewModel: ChangePasswordViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_change_password)
        val message = findViewById<TextView>(R.id.changePasswordMessage)
        // True closes the screen with RESULT_OK for the caller. False keeps it open with the
        // failure text, so the user can try again.
        viewModel.changed.observe(this) { changed ->
            if (changed) {
                setResult(RESULT_OK)
                finish()
            } else {
                message.setText(R.string.change_password_failed)
            }
        }
        // The fields are read at click time, so each tap checks what is typed then.
        findViewById<Button>(R.id.changePasswordButton).setOnClickListener {
            val current = findViewById<EditText>(R.id.currentPasswordInput).text.toString()
            val newPassword = findViewById<EditText>(R.id.newPasswordInput).text.toString()
            val repeated = findViewById<EditText>(R.id.repeatPasswordInput).text.toString()
            // The checks run in order: an empty current or new password first, then a mismatch
            // with the repeated one. For example, "a", "b", "c" shows the mismatch text and sends
            // nothing. An empty repeat after a filled new password counts as a mismatch.
            when {
                current.isEmpty() || newPassword.isEmpty() -> message.setText(R.string.change_password_empty)
                newPassword != repeated -> message.setText(R.string.change_password_mismatch)
                else -> viewModel.change(current, newPassword)
            }
        }
    }
}
