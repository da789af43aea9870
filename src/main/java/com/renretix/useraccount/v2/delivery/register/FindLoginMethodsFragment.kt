/*
 * Collects an email address, checks it on every text change, and passes it to
 * FindLoginMethodsViewModel when the next button is pressed. The fragment listens to three view
 * model streams. Request progress shows or hides a progress bar, each error emission shows a
 * generic feedback bar, and navigation events replace this fragment with registration,
 * social-account linking or password-account linking. Every navigation target takes the email from
 * the view model's userEmail and not from the input field, so the view model must set it before it
 * emits a navigation event.
 */
package com.renretix.useraccount.v2.delivery.register

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renretix.baseui.views.PeyaButton
import com.renretix.di.ext.getKoin
import com.renretix.models.extensions.empty
import com.renretix.useraccount.R
import com.renretix.useraccount.extensions.hideDeleteButton
import com.renretix.useraccount.extensions.isValidEmail
import com.renretix.useraccount.extensions.observeNew
import com.renretix.useraccount.extensions.onDeleteButtonClicked
import com.renretix.useraccount.extensions.showDeleteButton
import com.renretix.useraccount.extensions.showDeleteButtonWithError
import com.renretix.useraccount.extensions.showError
import com.renretix.useraccount.v2.delivery.exception.EmailNotFoundException
import com.renretix.useraccount.v2.delivery.linkaccount.password.LinkPasswordAccountFragment
import com.renretix.useraccount.v2.delivery.linkaccount.social.presentation.LinkSocialAccountFragment
import com.renretix.useraccount.v2.delivery.snackbar.FeedbackBar
import com.renretix.useraccount.v2.delivery.utils.replaceFragment
import com.renretix.useraccount.extensions.onChange
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.LazyThreadSafetyMode

/**
 * Asks for the user's email and routes to registration or to linking an existing account.
 */
@Suppress("TooManyFunctions")
class FindLoginMethodsFragment : Fragment(R.layout.find_by_email_fragment) {

    /**
     * Unsynchronized lazy, resolved on first use; in the shown code every use happens in lifecycle
     * or view callbacks on the main thread.
     */
    private val viewModel: FindLoginMethodsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<FindLoginMethodsViewModel>()
    }
    private val feedbackBar: FeedbackBar by lazy(LazyThreadSafetyMode.NONE) {
        // Looked up in Koin's root scope with no qualifier and no parameters, so the bar does not
        // come from a scope tied to this fragment.
        getKoin()._scopeRegistry.rootScope.get<FeedbackBar>(FeedbackBar::class, null, null)
    }

    /**
     * The input listener, clear action, observers and click listener are all attached before
     * onViewStarted runs, so anything the view model emits in response already has a receiver.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupEmailInputListener()
        setupClearEmailInput()
        observeProgressIndicator()
        observeErrors()
        observeNavigation()
        view.findViewById<PeyaButton>(R.id.findLoginMethodsButton)
                .setOnClickListener {
                    onNextButtonClicked()
                }

        viewModel.onViewStarted()
    }

    private fun observeNavigation() {
        // Each event picks one destination; the social branch also forwards the account list
        // carried by the event.
        viewModel.linkAccountNavigation.observeNew(viewLifecycleOwner) { linkAccountNavigation ->
            when (linkAccountNavigation) {
                is GoToRegistration -> goToRegisterByPassword()
                is GoToLinkSocialAccount -> goToLinkSocialAccount(linkAccountNavigation)
                is GoToLinkPasswordAccount -> goToLinkPasswordAccount()
            }
        }
    }

    private fun goToLinkPasswordAccount() {
        replaceFragment(
                LinkPasswordAccountFragment.newInstance(getEmailOrThrow())
        )
    }

    private fun goToLinkSocialAccount(linkSocialAccountInfo: GoToLinkSocialAccount) {
        replaceFragment(
                LinkSocialAccountFragment.newInstance(getEmailOrThrow(), linkSocialAccountInfo.socialAccounts)
        )
    }

    /**
     * This fails with EmailNotFoundException when userEmail is null, because the email typed into
     * the input is never used as a fallback.
     */
    private fun getEmailOrThrow() = viewModel.userEmail.value ?: throw EmailNotFoundException()

    private fun observeProgressIndicator() {
        // A true value shows the bar and a false value removes it from layout (GONE), so it takes
        // up no space while idle.
        onChange(viewModel.isRequestInProgress) { show ->
            if (show) {
                requireView().findViewById<ProgressBar>(R.id.progressBar)
                        .visibility = View.VISIBLE
            } else {
                requireView().findViewById<ProgressBar>(R.id.progressBar)
                        .visibility = View.GONE
            }
        }
    }

    private fun observeErrors() {
        // The emitted value is ignored. Every new emission shows the same generic error.
        viewModel.isThereAnError.observeNew(viewLifecycleOwner) {
            showError()
        }
    }

    private fun showError() {
        feedbackBar.showError(
                rootView = requireView().findViewById<ConstraintLayout>(R.id.findLoginMethodsContainer),
                message = getString(R.string.error_generic)
        )
    }

    /**
     * The error flag is cleared before the text is emptied. setText then fires afterTextChanged,
     * so validateEmail("") also runs: it hides the delete button, calls showEmailInputError with
     * the empty-email message and disables the next button. Focus returns to the field last.
     */
    private fun setupClearEmailInput() {
        requireView().findViewById<TextInputEditText>(R.id.loginMethodsEmailInput)
                .onDeleteButtonClicked {
                    requireView().findViewById<TextInputLayout>(R.id.loginMethodsEmailContainer).isErrorEnabled =
                            false
                    requireView().findViewById<TextInputEditText>(R.id.loginMethodsEmailInput)
                            .setText(String.empty())
                    hideDeleteButton()
                    requireView().findViewById<TextInputEditText>(R.id.loginMethodsEmailInput)
                            .requestFocus()
                }
    }

    private fun onNextButtonClicked() {
        // The current field text is sent as it is; this method does not validate it again.
        viewModel.onNextButtonClicked(getEmailFromInput())
    }

    private fun setupEmailInputListener() {
        requireView().findViewById<TextInputEditText>(R.id.loginMethodsEmailInput)
                .addTextChangedListener(object : TextWatcher {

                    override fun beforeTextChanged(previousText: CharSequence?, start: Int, count: Int, after: Int) {
                        // No-op
                    }

                    override fun onTextChanged(newText: CharSequence?, start: Int, before: Int, count: Int) {
                        // No-op
                    }

                    // A null Editable is skipped, so validation runs only on real text.
                    override fun afterTextChanged(newText: Editable?) {
                        newText?.let { validateEmail(it.toString()) }
                    }

                })
    }

    /**
     * The branches run in order. An empty string takes the first branch and never reaches
     * isValidEmail. Text that passes isValidEmail shows the plain delete icon and clears the
     * error. Any other text shows the delete icon in its error style plus the format message. Of
     * the three, only the valid branch enables the next button.
     */
    private fun validateEmail(email: String) {
        when {
            email.isEmpty() -> {
                hideDeleteButton()
                showEmailInputError(getString(R.string.login_email_empty))
                enableNextButton(false)
            }
            email.isValidEmail() -> {
                showDeleteButton()
                // Hiding the error directly here, not through showEmailInputError, keeps the valid
                // state free of any message.
                requireView().findViewById<TextInputLayout>(R.id.loginMethodsEmailContainer).isErrorEnabled = false
                enableNextButton(true)
            }
            else -> {
                requireView().findViewById<TextInputEditText>(R.id.loginMethodsEmailInput).showDeleteButtonWithError(
                        requireContext()
                )
                showEmailInputError(getString(R.string.login_email_error))
                enableNextButton(false)
            }
        }
    }

    private fun enableNextButton(enabled: Boolean) {
        requireView().findViewById<PeyaButton>(R.id.findLoginMethodsButton).isEnabled = enabled
    }

    private fun getEmailFromInput(): String {
        // The field is read from the live view, so calling this after the view is destroyed throws
        // through requireView.
        return requireView().findViewById<TextInputEditText>(R.id.loginMethodsEmailInput).text.toString()
    }

    private fun showEmailInputError(errorMessage: String) {
        requireView().findViewById<TextInputLayout>(R.id.loginMethodsEmailContainer).showError(errorMessage)
    }

    private fun showDeleteButton() {
        requireView().findViewById<TextInputEditText>(R.id.loginMethodsEmailInput)
                .showDeleteButton(requireContext())
    }

    private fun hideDeleteButton() {
        requireView().findViewById<TextInputEditText>(R.id.loginMethodsEmailInput).hideDeleteButton()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    private fun goToRegisterByPassword() {
        replaceFragment(
                CompleteInfoFragment.newInstance(getEmailOrThrow())
        )
    }

    private fun replaceFragment(fragment: Fragment) {
        // This hands off to the FragmentManager extension from the delivery utils;
        // requireFragmentManager throws if the fragment is not attached.
        requireFragmentManager().replaceFragment(fragment)
    }

    companion object {
        /**
         * Takes no arguments, so the fragment starts with no bundle and learns the email only from
         * user input.
         */
        @JvmStatic
        fun newInstance() = FindLoginMethodsFragment()
    }
}
