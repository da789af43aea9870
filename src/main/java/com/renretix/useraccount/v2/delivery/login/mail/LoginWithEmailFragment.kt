/*
 * Takes an email and password, passes them to LoginWithEmailViewModel and reacts to the LiveData
 * it exposes. onViewCreated attaches the click listeners and observers each time the view is
 * created. The login button is enabled only while the password has at least six characters and no
 * request is running; both rules write to the same button, so the latest event wins. A logged user
 * triggers a greeting and then finishes the host activity with RESULT_OK. An error code becomes a
 * message shown next to the button, and a forgot-password URL is opened in an external viewer.
 */
package com.renretix.useraccount.v2.delivery.login.mail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import com.newrelic.agent.android.instrumentation.Instrumented
import com.renretix.di.ext.inject
import com.renretix.useraccount.R
import com.renretix.useraccount.extensions.observeNew
import com.renretix.useraccount.extensions.onChange
import com.renretix.useraccount.v2.delivery.greeting.GreetingPublisher
import com.renretix.useraccount.v2.delivery.snackbar.FeedbackBar
import com.renretix.useraccount.v2.domain.model.User

import kotlinx.android.synthetic.main.login_with_email_fragment.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * This is the login screen that receives email and password
 * as inputs to initiate a user logged session.
 *
 * To initiate this fragment, please use newInstance().
 * */
@Instrumented
class LoginWithEmailFragment : Fragment(R.layout.login_with_email_fragment) {

    private val viewModel: LoginWithEmailViewModel by viewModel()
    private val greetingPublisher: GreetingPublisher by inject()
    private val feedbackBar: FeedbackBar by inject()

    /*------------------------------------------------------------------------------------------------*/

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observers use different owners: observeForgotPasswordUrl passes the fragment itself,
        // while setupProgressIndicator passes viewLifecycleOwner.
        setupPasswordWatcher()
        setupLoginButtonListener()
        setupProgressIndicator()
        observeLoggedUser()
        observeLoginError()
        observeProgressIndicator()
        setupForgotPasswordButton()
        observeForgotPasswordUrl()
    }

    /*------------------------------------------------------------------------------------------------*/

    private fun setupForgotPasswordButton() {
        forgotPasswordButton.setOnClickListener {
            viewModel.onForgotPasswordClicked()
        }
    }

    private fun observeForgotPasswordUrl() {
        viewModel.forgotPasswordUrl.observeNew(this) {
            openUrl(it)
        }
    }

    private fun openUrl(url: String) {
        // The parsed URL goes to whichever activity handles ACTION_VIEW for it, which is usually a
        // browser.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun setupPasswordWatcher() {
        loginPasswordInput.setInputHint(R.string.login_password)
        // The length check runs again after every change to the password, so the button state
        // always reflects the current input.
        loginPasswordInput.addPasswordChangedListener(::onPasswordChanged)
    }

    private fun onPasswordChanged(password: String) {
        checkPasswordLength(password)
    }

    /**
     * This competes with observeProgressIndicator for the button's enabled state, and whichever
     * runs last decides it.
     */
    private fun checkPasswordLength(password: String) =
        emailLoginButton.setEnabled(hasPasswordAppropriateLength(password))

    /**
     * The minimum is inclusive: "abcde" (5 characters) gives false and disables the button, while
     * "abcdef" (6) gives true.
     */
    private fun hasPasswordAppropriateLength(password: String): Boolean =
        password.length >= APPROPRIATE_PASSWORD_LENGTH

    private fun setupLoginButtonListener() {
        emailLoginButton.setOnClickListener {
            // The email is read from the field exactly as typed, with no trimming or format check
            // before it is sent.
            val userEmail = getEmailFromInput()
            val userPassword = getPasswordFromInput()
            viewModel.onLoginButtonClicked(userEmail, userPassword)
        }
    }

    /**
     * The password comes from the custom input's getInputValue rather than from a text field.
     */
    private fun getPasswordFromInput() = loginPasswordInput.getInputValue()

    private fun getEmailFromInput(): String {
        return loginEmailInput.text.toString()
    }

    private fun setupProgressIndicator() {
        progressIndicator.toggleVisibilityByObservable(viewModel.isRequestInProgress, viewLifecycleOwner)
    }

    private fun observeLoginError() {
        onChange(viewModel.loginErrorCode) {
            val errorDescription = getErrorMessage(it)
            showLoginError(errorDescription)
        }
    }

    /**
     * The match is on the exact code: "USR_INVALID_CREDENTIALS" shows the credentials message, and
     * any other code, including UNKNOWN_ERROR, shows the generic message.
     */
    private fun getErrorMessage(code: String): String = when (code) {
        "USR_INVALID_CREDENTIALS" -> getString(R.string.login_multiple_input_error)
        else -> getString(R.string.irl_login_with_email_error)
    }

    private fun showLoginError(message: String) {
        // The bar is anchored to emailLoginButtonContainer, so the message appears by the button.
        feedbackBar.showError(emailLoginButtonContainer, message)
    }

    private fun observeProgressIndicator() {
        onChange(viewModel.isRequestInProgress) {
            // The button is disabled while a request runs and re-enabled when it ends, without
            // checking the password length again.
            emailLoginButton.setEnabled(!it)
        }
    }

    private fun publishGreetingEvent(user: User) {
        greetingPublisher.publish(user, this.context)
    }

    private fun observeLoggedUser() {
        // The greeting is published first, while the fragment still has a context, and only then
        // is the activity finished.
        onChange(viewModel.loggedUser) {
            publishGreetingEvent(it)
            finishFlow()
        }
    }

    private fun finishFlow() {
        // When the fragment is not attached, activity is null and nothing happens.
        activity?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        const val APPROPRIATE_PASSWORD_LENGTH = 6

        /**
         * Public method to create a new instance of this screen.
         * */
        @JvmStatic
        fun newInstance() = LoginWithEmailFragment()
    }

    /**
     * Both lifecycle overrides only delegate to the superclass.
     */
    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
