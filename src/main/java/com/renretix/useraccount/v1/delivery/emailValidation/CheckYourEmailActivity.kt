/*
 * Shows the address the validation code went to and sends the code again on request. The address
 * comes from an intent extra set by getIntent. The resend button passes it to
 * CheckYourEmailViewModel. The overrides hand the base activity the view model, the progress bar
 * and the handling of each status, so a resend shows the loader and then a snackbar.
 */
package com.renretix.useraccount.v1.delivery.emailValidation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.models.extensions.empty
import com.renretix.useraccount.R
import com.renretix.useraccount.v1.delivery.UABaseMVVMActivity
import com.renretix.useraccount.v1.delivery.UABaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Tells the user that a validation code went to [EMAIL] and lets them send it again.
 */
class CheckYourEmailActivity : UABaseMVVMActivity() {

    private val vm: CheckYourEmailViewModel by viewModel()

    /**
     * This is read from the intent on each access. When the extra is missing, it falls back to
     * String.empty(), so the screen still builds.
     */
    private val email: String
        get() = intent.getStringExtra(EMAIL) ?: String.empty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_your_email_v1)
        // The toolbar's navigation icon acts like the back button.
        findViewById<CustomPrimaryToolbar>(R.id.collapsingToolbar).setNavigationClickListener(
            object : CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {
                override fun onNavigationIconClick() {
                    onBackPressed()
                }
            }
        )
        // The address is formatted into the check_your_email_text resource.
        findViewById<TextView>(R.id.checkYourEmailText).text = getString(R.string.check_your_email_text, email)
        // Each tap starts a new resend for the same address.
        findViewById<Button>(R.id.resendBtn).setOnClickListener { vm.resendVerificationCode(email) }
    }

    /**
     * This gives the base activity the loader to show while state reports a running request.
     */
    override fun getProgressBar(): ProgressBar = findViewById(R.id.progressBar)

    override fun getVM(): UABaseViewModel = vm

    /**
     * The when covers both Status values. Each snackbar is anchored to the text view: green when
     * the code was sent, red when sending failed.
     */
    override fun handleStatus(status: UABaseViewModel.Status) {
        when (status) {
            UABaseViewModel.Status.VERIFICATION_CODE_SENT ->
                showSnackbar(R.color.green, getString(R.string.check_your_email_sent), findViewById(R.id.checkYourEmailText))
            UABaseViewModel.Status.VERIFICATION_CODE_FAILED_TO_SEND ->
                showSnackbar(R.color.red, getString(R.string.email_validation_error_generic), findViewById(R.id.checkYourEmailText))
        }
    }

    companion object {
        private const val EMAIL = "email"
        private const val APP_DOMAIN = "app_domain"

        /**
         * Builds the intent that opens this screen. The domain is stored under APP_DOMAIN beside
         * the e-mail.
         */
        fun getIntent(context: Context, email: String, domain: String): Intent =
            Intent(context, CheckYourEmailActivity::class.java).apply {
                putExtra(EMAIL, email)
                putExtra(APP_DOMAIN, domain)
            }
    }
}
