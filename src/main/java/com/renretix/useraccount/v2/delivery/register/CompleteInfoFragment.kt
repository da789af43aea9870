/*
 * Shows the name step and sends both names to the shared view model on tap. When the view model
 * asks, it moves to the password step and passes the same e-mail along.
 */
package com.renretix.useraccount.v2.delivery.register

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.renretix.baseui.views.PeyaButton
import com.renretix.models.extensions.empty
import com.renretix.useraccount.R
import com.renretix.useraccount.extensions.observeNew
import com.renretix.useraccount.v2.delivery.utils.replaceFragment

/**
 * First step of the registration by e-mail: the user's name and last name. The view model lives in
 * the activity, so the password step reads the names back.
 */
class CompleteInfoFragment : Fragment(R.layout.fragment_complete_info) {

    /**
     * Built from the activity, so first use must come after attach. The lazy is unsynchronized and
     * relies on main-thread access.
     */
    private val viewModel: RegisterByEmailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        CompleteInfoViewModelProvider(requireActivity(), null, null).invoke() as RegisterByEmailViewModel
    }

    /**
     * Missing arguments give an empty e-mail instead of a crash.
     */
    private val email: String
        get() = arguments?.getString(EMAIL) ?: String.empty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<PeyaButton>(R.id.completeInfoNextButton).setOnClickListener {
            viewModel.onNextButtonClicked(
                view.findViewById<TextInputEditText>(R.id.completeInfoNameInput).text.toString(),
                view.findViewById<TextInputEditText>(R.id.completeInfoLastNameInput).text.toString()
            )
        }
        viewModel.navigation.observeNew(viewLifecycleOwner) { navigation ->
            if (navigation == RegisterByEmailViewModel.Navigation.GO_TO_COMPLETE_PASSWORD) {
                parentFragmentManager.replaceFragment(CompletePasswordFragment.newInstance(email))
            }
        }
        // Runs only on a fresh view, so a restored fragment does not start the step again.
        if (savedInstanceState == null) {
            viewModel.onViewStarted()
        }
    }

    companion object {
        private const val EMAIL = "email"

        /**
         * The e-mail goes into the arguments bundle, which the fragment manager keeps across
         * recreation.
         */
        fun newInstance(email: String): CompleteInfoFragment =
            CompleteInfoFragment().apply { arguments = Bundle().apply { putString(EMAIL, email) } }
    }
}
