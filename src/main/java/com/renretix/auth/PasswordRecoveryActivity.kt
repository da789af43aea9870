/*
 * Sends a password-recovery request for a typed e-mail. onCreate prefills the input from the
 * "is_from_login" extra and wires the button. sendRecovery checks the address locally and calls
 * recoverPassword on an IO thread. On success it sets RESULT_OK and finishes; on any error the
 * screen stays open with a generic service message. onDestroy disposes pending requests.
 */
package com.renretix.auth

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renretix.R
import com.renretix.services.core.JSONClient
import com.renretix.useraccount.v1.infrastructure.apiClients.AuthClient
import com.renretix.utils.WebValidator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Password recovery, opened from the login form: the e-mail (the login's typed one when given as
 * "is_from_login") gets the link to set a new password; once sent, the screen says so and closes.
 */
class PasswordRecoveryActivity : AppCompatActivity() {

    private val subscriptions = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_recovery)
        // A missing extra leaves the field empty. A prefilled value is only checked when the user
        // sends it.
        intent.getStringExtra("is_from_login")?.let { findViewById<EditText>(R.id.recoveryEmailInput).setText(it) }
        findViewById<Button>(R.id.recoverySendButton).setOnClickListener { sendRecovery() }
    }

    private fun sendRecovery() {
        val email = findViewById<EditText>(R.id.recoveryEmailInput).text.toString().trim()
        val message = findViewById<TextView>(R.id.recoveryMessage)
        if (!WebValidator.isValidEmail(email)) {
            message.setText(R.string.login_email_error)
            return
        }
        val authClient = JSONClient.getRetrofit(this, "https://mobile-api.example/mobile/v2/").create(AuthClient::class.java)
        subscriptions.add(
            authClient.recoverPassword(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    message.setText(R.string.login_check_email_for_password)
                    // The caller gets RESULT_OK only here. Leaving with back keeps the default
                    // result.
                    setResult(RESULT_OK)
                    finish()
                }) { message.setText(R.string.service_error_500) }
        )
    }

    override fun onDestroy() {
        // Disposing in-flight requests keeps their callbacks from touching this destroyed
        // activity's views.
        subscriptions.clear()
        super.onDestroy()
    }
}
