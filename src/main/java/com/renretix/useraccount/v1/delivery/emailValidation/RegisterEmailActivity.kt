/*
 * Collects an email address for sign-up and checks it after every edit, switching between an
 * empty-field error, a valid state and an invalid-format error. Only the valid state enables the
 * primary button. Pressing that button asks the view model to send a verification code. The
 * resulting status arrives in handleStatus and either opens the check-your-email screen and closes
 * this one, or shows a red snackbar.
 */
package com.renretix.useraccount.v1.delivery.emailValidation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ProgressBar

import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.utils.InputUtils
import com.renretix.models.extensions.empty
import com.renretix.useraccount.R
import com.renretix.useraccount.extensions.hideDeleteButton
import com.renretix.useraccount.extensions.isValidEmail
import com.renretix.useraccount.extensions.onDeleteButtonClicked
import com.renretix.useraccount.extensions.showDeleteButton
import com.renretix.useraccount.extensions.showDeleteButtonWithError
import com.renretix.useraccount.extensions.showError
import com.renretix.useraccount.v1.delivery.UABaseMVVMActivity
import com.renretix.useraccount.v1.delivery.UABaseViewModel
import kotlinx.android.synthetic.main.activity_register_email_v1.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegisterEmailActivity : UABaseMVVMActivity() {

    private val vm: RegisterEmailViewModel by viewModel()

    private fun getEmail() = InputUtils.getText(emailInput)

    private fun goCheckYourEmail(){
        val email = getEmail()
        // The "app_domain" extra is put only by getIntent; the !! throws if this screen was
        // started without it.
        val domain = intent.getStringExtra("app_domain")!!
        startActivity(CheckYourEmailActivity.getIntent(this, email, domain))
        // Finishing removes this screen from the back stack, so going back from the next screen
        // skips it.
        finish()
    }

    /**
     * The empty check must come first: an empty string is also an invalid email, and it needs its
     * own message with the delete button hidden. For example, "a@" shows the format error and the
     * delete button, while "" shows the empty message with no delete button.
     */
    private fun validateEmail() {
        val email = getEmail()
        when{
            email.isEmpty() -> {
                emailInput.hideDeleteButton()
                emailInputLayout.showError(getString(R.string.login_email_empty))
                primaryBtn.isEnabled = false
            }

            email.isValidEmail() -> {
                emailInput.showDeleteButton(this)
                emailInputLayout.isErrorEnabled = false
                primaryBtn.isEnabled = true
            }

            else -> {
                emailInput.showDeleteButtonWithError(this)
                emailInputLayout.showError(getString(R.string.login_email_error))
                primaryBtn.isEnabled = false
            }
        }
    }

    override fun getProgressBar(): ProgressBar = progressBar

    override fun handleStatus(status: UABaseViewModel.Status) {
        when (status) {
            // Sent status navigates onward, carrying along the email currently in the field.
            UABaseViewModel.Status.VERIFICATION_CODE_SENT -> {
                goCheckYourEmail()
            }

            UABaseViewModel.Status.VERIFICATION_CODE_FAILED_TO_SEND -> {
                showSnackbar(R.color.red, resources.getString(R.string.email_validation_error_generic), emailInput)
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_email_v1)

        collapsingToolbar.setNavigationClickListener(object: CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {
            override fun onNavigationIconClick() {
                onBackPressed()
            }
        })

        // Checking after each change keeps the button state in step with the text, including
        // changes made in code with setText.
        emailInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { validateEmail() }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        emailInput.onDeleteButtonClicked {
            emailInputLayout.isErrorEnabled = false
            emailInput.setText(String.empty())
            emailInput.hideDeleteButton()
            emailInput.requestFocus()
        }

        primaryBtn.setOnClickListener {
            // The button is enabled only when the last check passed, so the text sent here has
            // passed isValidEmail.
            vm.sendVerificationCode(getEmail())
        }

        vm.sendScreenOpenedTracking()
    }

    override fun getVM(): RegisterEmailViewModel = vm

    companion object {
        /**
         * The domain is passed through to CheckYourEmailActivity by goCheckYourEmail.
         */
        fun getIntent(activity: Activity, appDomain: String) : Intent{
            val newIntent = Intent(activity, RegisterEmailActivity::class.java)
            newIntent.putExtra("app_domain", appDomain)
            return newIntent
        }
    }
}
