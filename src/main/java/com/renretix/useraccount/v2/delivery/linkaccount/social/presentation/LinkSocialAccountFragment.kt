/*
 * Shows the e-mail from its arguments and adds one button per social type named there, each
 * launching that provider's sign-in. Sign-in results arrive in onActivityResult and go, with the
 * e-mail, to LinkSocialAccountViewModel. The fragment shows that view model's progress, error type
 * and logged user. A logged user is greeted and the activity closes with RESULT_OK.
 */
package com.renretix.useraccount.v2.delivery.linkaccount.social.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.renretix.di.ext.getKoin
import com.renretix.models.extensions.empty
import com.renretix.useraccount.R
import com.renretix.useraccount.extensions.onChange
import com.renretix.useraccount.v2.delivery.SocialErrorMessageProvider
import com.renretix.useraccount.v2.delivery.greeting.GreetingPublisher
import com.renretix.useraccount.v2.delivery.linkaccount.social.provider.ActivityResultData
import com.renretix.useraccount.v2.delivery.linkaccount.social.provider.SocialLoginProviders
import com.renretix.useraccount.v2.delivery.snackbar.FeedbackBar
import com.renretix.useraccount.v2.domain.model.SocialType
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The e-mail belongs to an account opened with a social provider: the user signs in with one of
 * [SOCIAL_ACCOUNTS] to link the validated phone to it.
 */
class LinkSocialAccountFragment : Fragment(R.layout.fragment_link_social_account) {

    private val viewModel: LinkSocialAccountViewModel by viewModel()
    private val socialLoginProviders: SocialLoginProviders by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<SocialLoginProviders>() }
    private val greetingPublisher: GreetingPublisher by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<GreetingPublisher>() }
    private val feedbackBar: FeedbackBar by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<FeedbackBar>() }

    private val email: String
        get() = arguments?.getString(EMAIL) ?: String.empty()

    /**
     * Names are matched exactly against SocialType names, and unknown ones are dropped: ["GOOGLE",
     * "google"] gives [GOOGLE]. A missing list gives no types.
     */
    private val socialTypes: List<SocialType>
        get() = arguments?.getStringArrayList(SOCIAL_ACCOUNTS).orEmpty()
            .mapNotNull { name -> SocialType.values().firstOrNull { it.name == name } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.linkAccountEmail).text = email
        val buttons = view.findViewById<LinearLayout>(R.id.linkSocialButtons)
        // Buttons are added on each view creation. The label lower-cases the name, then
        // upper-cases its first letter, so FACEBOOK reads Facebook.
        socialTypes.forEach { socialType ->
            buttons.addView(Button(requireContext()).apply {
                text = socialType.name.lowercase().replaceFirstChar { it.uppercase() }
                // Inside apply, this is the Button, so the fragment is named explicitly for
                // launchLoginScreen. A type without a provider launches nothing.
                setOnClickListener { socialLoginProviders.findBy(socialType)?.launchLoginScreen(this@LinkSocialAccountFragment) }
            })
        }
        onChange(viewModel.isRequestInProgress) { inProgress ->
            view.findViewById<ProgressBar>(R.id.progressBar).visibility = if (inProgress) View.VISIBLE else View.GONE
        }
        // A failed link or token shows the message for the social type that failed.
        onChange(viewModel.errorType) { socialType ->
            feedbackBar.showError(view, SocialErrorMessageProvider().findLoginErrorMessage(socialType, requireContext()))
        }
        // The greeting is posted before finishing; a null context skips only the greeting.
        onChange(viewModel.loggedUser) { user ->
            greetingPublisher.publish(user, context)
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every provider is offered every result; on success the token is linked together with
        // this screen's e-mail.
        socialLoginProviders.findAll().forEach {
            it.handleResult(
                ActivityResultData(requestCode, resultCode, data),
                { token -> viewModel.onSocialTokenObtained(email, token) },
                viewModel::onTokenObtainingFailed
            )
        }
    }

    companion object {
        private const val EMAIL = "email"
        private const val SOCIAL_ACCOUNTS = "social_accounts"

        fun newInstance(email: String, socialAccounts: List<String>): LinkSocialAccountFragment =
            LinkSocialAccountFragment().apply {
                arguments = Bundle().apply {
                    putString(EMAIL, email)
                    // putStringArrayList needs an ArrayList, so the list is copied into one.
                    putStringArrayList(SOCIAL_ACCOUNTS, ArrayList(socialAccounts))
                }
            }
    }
}
