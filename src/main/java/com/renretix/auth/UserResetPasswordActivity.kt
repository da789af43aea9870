/*
 * Asks the server to e-mail a password-reset link to the address given through getIntent. onCreate
 * shows that address and wires the button to sendReset. sendReset runs recoverPassword on an IO
 * thread and handles the answer on the main thread. Success sets RESULT_OK and finishes; failure
 * shows a generic error and stays. Requests still pending are disposed in onDestroy.
 */
package com.renretix.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renretix.R
import com.renretix.services.core.JSONClient
import com.renretix.useraccount.v1.infrastructure.apiClients.AuthClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The logged user's password change: asked to confirm, the account's e-mail gets the link to set
 * a new password; once sent, the screen says so and closes.
 */
class UserResetPasswordActivity : AppCompatActivity() {

    private val subscriptions = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_reset_password)
        // A missing extra becomes an empty string. It is still shown and sent, because nothing
        // here validates it.
        val email = intent.getStringExtra(EMAIL).orEmpty()
        findViewById<TextView>(R.id.resetPasswordEmail).text = email
        // The lambda captures the value read here, so later changes to the view's text don't
        // change what is sent.
        findViewById<Button>(R.id.resetPasswordButton).setOnClickListener { sendReset(email) }
    }

    private fun sendReset(email: String) {
        val message = findViewById<TextView>(R.id.resetPasswordMessage)
        val authClient = JSONClient.getRetrofit(this, "https://mobile-api.example/mobile/v2/").create(AuthClient::class.java)
        subscriptions.add(
            authClient.recoverPassword(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // finish follows at once, so this message may show only briefly.
                    message.setText(R.string.login_check_email_for_password)
                    setResult(RESULT_OK)
                    finish()
                }) { message.setText(R.string.service_error_500) }
        )
    }

    override fun onDestroy() {
        // Clearing disposes a request still in flight, so its callbacks never reach the destroyed
        // views.
        subscriptions.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * The key that getIntent writes and onCreate reads; the two must match.
         */
        private const val EMAIL = "email"

        @JvmStatic
        fun getIntent(activity: Activity, email: String): Intent =
            Intent(activity, UserResetPasswordActivity::class.java).putExtra(EMAIL, email)
    }
}
