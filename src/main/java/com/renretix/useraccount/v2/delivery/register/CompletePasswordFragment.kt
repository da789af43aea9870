/*
 * Binds the password screen to its own view model. Each edit of either field goes to that view
 * model, and its state drives the button, the field errors, the spinner, the error bar, the
 * greeting and the end of the flow. A register tap combines the e-mail argument, the names from
 * the activity-scoped info view model and the typed password. On FINISH_FLOW the hosting activity
 * finishes with RESULT_OK.
 */
package com.renretix.useraccount.v2.delivery.register

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renretix.baseui.views.PeyaButton
import com.renretix.di.ext.getKoin
import com.renretix.models.extensions.empty
import com.renretix.useraccount.R
import com.renretix.useraccount.extensions.observeNew
import com.renretix.useraccount.extensions.onChange
import com.renretix.useraccount.v2.delivery.greeting.GreetingPublisher
import com.renretix.useraccount.v2.delivery.snackbar.FeedbackBar

/**
 * Last step of the registration by e-mail: the password, typed twice. The names come from the
 * first step's view model, kept by the activity.
 */
class CompletePasswordFragment : Fragment(R.layout.fragment_complete_password) {

    /**
     * Scoped to this fragment. infoViewModel below uses the activity instead, as
     * CompleteInfoFragment does, so both get the same instance that holds the names.
     */
    private val viewModel: CompletePasswordViewModel by lazy(LazyThreadSafetyMode.NONE) {
        CompletePasswordViewModelProvider(this, null, null).invoke() as CompletePasswordViewModel
    }
    private val infoViewModel: RegisterByEmailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        CompleteInfoViewModelProvider(requireActivity(), null, null).invoke() as RegisterByEmailViewModel
    }
    /**
     * Resolved from Koin on first use.
     */
    private val feedbackBar: FeedbackBar by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<FeedbackBar>() }
    private val greetingPublisher: GreetingPublisher by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<GreetingPublisher>() }

    private val email: String
        get() = arguments?.getString(EMAIL) ?: String.empty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val password = view.findViewById<TextInputEditText>(R.id.passwordInput)
        val repeatPassword = view.findViewById<TextInputEditText>(R.id.repeatPasswordInput)
        val registerButton = view.findViewById<PeyaButton>(R.id.registerButton)
        password.doAfterTextChanged { viewModel.onPasswordChange(it.toString()) }
        repeatPassword.doAfterTextChanged { viewModel.onRepeatPasswordChange(it.toString()) }
        // Only the first password is sent; matching it against the repeat field is left to the
        // view model's validation. Names the info step never set become empty strings.
        registerButton.setOnClickListener {
            viewModel.onRegisterButtonClicked(
                email = email,
                name = infoViewModel.userName.value.orEmpty(),
                lastName = infoViewModel.userLastName.value.orEmpty(),
                password = password.text.toString()
            )
        }
        onChange(viewModel.isButtonEnabled) { registerButton.isEnabled = it }
        onChange(viewModel.validationError) { error -> showValidationError(view, error) }
        onChange(viewModel.isRequestInProgress) { inProgress ->
            view.findViewById<ProgressBar>(R.id.progressBar).visibility = if (inProgress) View.VISIBLE else View.GONE
        }
        // Any emitted value shows the same generic error text.
        viewModel.isThereAnError.observeNew(this) { feedbackBar.showError(view, getString(R.string.error_generic)) }
        // The context may be null if the fragment has been detached.
        onChange(viewModel.loggedUser) { user -> greetingPublisher.publish(user, context) }
        onChange(viewModel.navigation) { navigation ->
            if (navigation == CompletePasswordViewModel.Navigation.FINISH_FLOW) {
                // With no activity attached, both calls are skipped.
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
        // Runs only on a fresh view, so recreation does not repeat the start.
        if (savedInstanceState == null) {
            viewModel.onViewStarted()
        }
    }

    /**
     * Clears both fields first so that only the current error shows. For example, a length error
     * after a mismatch removes the repeat field's message and sets the password field's. Null or
     * any other value leaves both fields clear.
     */
    private fun showValidationError(view: View, error: CompletePasswordViewModel.ValidationError?) {
        val passwordLayout = view.findViewById<TextInputLayout>(R.id.passwordInputLayout)
        val repeatLayout = view.findViewById<TextInputLayout>(R.id.repeatPasswordInputLayout)
        passwordLayout.error = null
        repeatLayout.error = null
        when (error) {
            CompletePasswordViewModel.ValidationError.PASSWORD_HAS_NOT_APPROPRIATE_LENGTH ->
                passwordLayout.error = getString(R.string.register_password_length_error)
            CompletePasswordViewModel.ValidationError.PASSWORD_ARE_NOT_EQUALS ->
                repeatLayout.error = getString(R.string.register_password_not_equal_error)
            else -> Unit
        }
    }

    companion object {
        private const val EMAIL = "email"

        /**
         * The e-mail is kept in the arguments bundle so it survives recreation.
         */
        fun newInstance(email: String): CompletePasswordFragment =
            CompletePasswordFragment().apply { arguments = Bundle().apply { putString(EMAIL, email) } }
    }
}
