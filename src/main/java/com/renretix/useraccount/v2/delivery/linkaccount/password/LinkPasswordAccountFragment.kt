/*
 * Shows the e-mail from its arguments and sends it, with the typed password, to
 * LinkPasswordAccountViewModel. It reflects the view model's progress, errors and forgot-password
 * link. A logged user is greeted and the activity closes with RESULT_OK.
 */
package com.renretix.useraccount.v2.delivery.linkaccount.password

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.renretix.baseui.views.PeyaButton
import com.renretix.models.extensions.empty
import com.renretix.useraccount.R
import com.renretix.useraccount.extensions.observeNew
import com.renretix.useraccount.extensions.onChange
import com.renretix.useraccount.v2.delivery.greeting.GreetingPublisher
import com.renretix.useraccount.v2.delivery.snackbar.FeedbackBar

/**
 * The e-mail already has an account with a password: the user types it to link the validated
 * phone to that account and log in.
 */
class LinkPasswordAccountFragment : Fragment(R.layout.fragment_link_password_account) {

    private val viewModel: LinkPasswordAccountViewModel by lazy(LazyThreadSafetyMode.NONE, LinkPasswordAccountViewModelProvider(this, null, null))
    private val feedbackBar: FeedbackBar by lazy(LazyThreadSafetyMode.NONE, FeedbackBarInject(this, null, null))
    private val greetingPublisher: GreetingPublisher by lazy(LazyThreadSafetyMode.NONE, GreetingPublisherInject(this, null, null))

    /**
     * Falls back to String.empty() when no e-mail argument was set.
     */
    private val email: String
        get() = arguments?.getString(EMAIL) ?: String.empty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.linkAccountEmail).text = email
        view.findViewById<PeyaButton>(R.id.linkAccountButton).setOnClickListener {
            // The password is read from the field at click time, not kept.
            viewModel.onLinkButtonClicked(email, view.findViewById<TextInputEditText>(R.id.linkAccountPasswordInput).text.toString())
        }
        view.findViewById<TextView>(R.id.forgotPasswordButton).setOnClickListener { viewModel.onForgotPasswordClicked() }
        onChange(viewModel.isRequestInProgress) { inProgress ->
            view.findViewById<ProgressBar>(R.id.progressBar).visibility = if (inProgress) View.VISIBLE else View.GONE
        }
        // Any link error code shows the generic error text; the code itself is not shown to the
        // user.
        viewModel.linkedErrorCode.observeNew(this) { feedbackBar.showError(view, getString(R.string.error_generic)) }
        // The forgot-password URL is opened in whichever app handles ACTION_VIEW for it.
        viewModel.forgotPasswordUrl.observeNew(this) { url -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        // The greeting is posted before finishing; with a null context GreetingPublisher posts
        // nothing.
        onChange(viewModel.loggedUser) { user ->
            greetingPublisher.publish(user, context)
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    companion object {
        private const val EMAIL = "email"

        /**
         * The e-mail travels in the arguments, so it survives recreation of the fragment.
         */
        fun newInstance(email: String): LinkPasswordAccountFragment =
            LinkPasswordAccountFragment().apply { arguments = Bundle().apply { putString(EMAIL, email) } }
    }
}
