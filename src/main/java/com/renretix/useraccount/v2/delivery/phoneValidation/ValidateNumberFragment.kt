/*
 * Runs a screen where the user types a four-digit code for a phone number taken from the fragment
 * arguments, and hands each digit to PhoneValidationViewModel. onViewCreated first loads the
 * LocalizedPhone into the view model, then wires two things: text watchers that report each digit
 * and move focus forward, and observers that write the view model's digits back into the fields
 * and start validation once the code is complete. Navigation events from the view model drive what
 * happens next: finish the activity, open another fragment, show a snackbar, or go back with a
 * sticky error. A CountDownTimer locks the resend button for a cooldown after the view opens and
 * after each successful resend, and onDestroyView cancels it. setupLocalizedPhone must run before
 * setNumberLabel, because the label reads the full number from the view model.
 */
package com.renretix.useraccount.v2.delivery.phoneValidation

import android.app.Activity
import android.graphics.Typeface.BOLD
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType.TYPE_CLASS_NUMBER
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.Gravity.CENTER
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.renretix.baseui.components.views.edittext.LabeledEditText
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.commons.util.extensions.getActivityCompat
import com.renretix.di.ext.inject
import com.renretix.useraccount.R
import com.renretix.useraccount.v2.delivery.progress.ProgressIndicator
import com.renretix.useraccount.v2.delivery.register.FindLoginMethodsFragment
import com.renretix.useraccount.v2.delivery.snackbar.FeedbackBar
import java.io.Serializable
import org.koin.androidx.viewmodel.ext.android.viewModel

class ValidateNumberFragment : Fragment(R.layout.validate_number_fragment_v2) {

    private val phoneValidationViewModel: PhoneValidationViewModel by viewModel()
    private val stickyPublisher: StickyPublisher by inject()
    /**
     * The list is lazy because requireView() only works once the view exists. The list order is
     * the index passed to onDigitChange and used to match the view model's digits, so position 0
     * must stay digit_1.
     */
    private val digitFields: List<LabeledEditText> by lazy {
        listOf(
            requireView().findViewById(R.id.digit_1),
            requireView().findViewById(R.id.digit_2),
            requireView().findViewById(R.id.digit_3),
            requireView().findViewById(R.id.digit_4)
        )
    }

    private val feedbackBar: FeedbackBar by inject()

    /**
     * The timer is kept in a field so a new cooldown, or destroying the view, can cancel the
     * running one.
     */
    private var coolDownTimer: CountDownTimer? = null

    /**
     * Fields are set up and listeners attached before focus and navigation are handled, so events
     * that arrive early find working views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLocalizedPhone()
        setupListeners()
        setNumberLabel()
        initCodeValidation()
        initCodeCoolDown()
        observeInProgressRequest()
        initialFocus()
        observeNavigation()
    }

    /**
     * The timer is cancelled before the view goes away, so no tick or finish callback tries to
     * update a button that no longer exists.
     */
    override fun onDestroyView() {
        coolDownTimer?.cancel()
        coolDownTimer = null
        super.onDestroyView()
    }

    private fun setupLocalizedPhone() {
        // A missing argument throws PhoneNumberNotFoundException through the getter below. A value
        // of any other Serializable type fails this cast.
        val localizedPhone = localizedPhoneFromArguments as LocalizedPhone
        phoneValidationViewModel.setCountry(localizedPhone.country)
        phoneValidationViewModel.phoneNumber.value = localizedPhone.phoneNumber
    }

    private fun setupListeners() {

        requireView().findViewById<TextView>(R.id.resend_code_btn)
            .setOnClickListener { phoneValidationViewModel.resend() }

        setupDigitListeners()
        observeDigits()
    }

    private fun setupDigitListeners() {
        // Each field reports its whole text with its index after every edit. Clearing a field
        // sends an empty string.
        digitFields.forEachIndexed { index, digitView ->
            digitView.editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    phoneValidationViewModel.onDigitChange(
                        index,
                        s.toString()
                    )
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    private fun observeDigits() {
        // Each digit update is written into the matching field and triggers a completion check.
        // Typing the last missing digit therefore starts validateCode without a separate submit
        // step.
        phoneValidationViewModel.digits.forEachIndexed { index, digit ->
            digit.observe(viewLifecycleOwner, { digitValue ->
                digitFields[index].setText(digitValue)
                checkCodeCompletion()
            })
        }
    }

    /**
     * Validation is requested only when the view model says all digits are present, so partial
     * codes never reach validateCode.
     */
    internal fun checkCodeCompletion() {
        if (phoneValidationViewModel.isCodeCompleted()) {
            phoneValidationViewModel.validateCode()
        }
    }

    private fun observeNavigation() {
        with(phoneValidationViewModel.navigation) {
            observe(viewLifecycleOwner, {
                navigation(it)
            })
        }
    }

    /**
     * The event code is matched against Navigation constants, and any code not listed here is
     * ignored. The error branches cast event.data to String, so those events must carry a String.
     */
    fun navigation(event: NavigationEvent<*>) {
        when (event.code) {
            Navigation.ON_NON_ASSOCIATED_USER.code -> {
                goToFindLoginMethods()
            }
            Navigation.ON_LOGIN_SUCCESS.code -> {
                finishFlow()
            }
            Navigation.CODE_ERROR_412.code, Navigation.GENERIC_ERROR.code -> {
                showError(event.data as String)
            }
            Navigation.SEND_MSG_ERROR_GENERIC.code,
            Navigation.CODE_ERROR_409.code,
            Navigation.CODE_ERROR_500.code -> {
                forwardErrorToLandingPage(event.data as String)
            }
            Navigation.CODE_RESET.code -> {
                // After a reset, focus goes back to the first digit so the user can type the code
                // again.
                initialFocus()
            }
            Navigation.RESEND_MSG_SUCCESS.code -> {
                // A successful resend starts a fresh full cooldown.
                initCodeCoolDown()
            }
        }
    }

    private fun setNumberLabel() {
        val textView = requireView().findViewById<TextView>(R.id.text)
        val ssb = SpannableStringBuilder(getString(R.string.validate_number_text))
        // The start is recorded before the space is appended, so the bold span covers the space
        // and the number. If the prefix has 20 characters and the number has 12, the span runs
        // from 20 to 33. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from turning
        // bold.
        val phoneNumberStartPosition: Int = ssb.length
        ssb.append(" ")
        ssb.append(phoneValidationViewModel.getFullPhoneNumber())
        val bss = StyleSpan(BOLD)
        ssb.setSpan(
            bss,
            phoneNumberStartPosition,
            ssb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.setText(ssb)
    }

    private fun initCodeValidation() {
        // Numeric input and centring are set before the watchers are added.
        initInputProperties()
        // Moves the focus to the next digit once the current one has input
        val tw = { next: View ->
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // An empty field does not move focus, so deleting a digit leaves the cursor
                    // where it is.
                    if (s.isNullOrEmpty()) {
                        return
                    }
                    next.requestFocus()
                }
            }
        }

        // Only the first three fields get a focus watcher, because digit_4 has no next field.
        requireView().findViewById<LabeledEditText>(R.id.digit_1).addTextChangedListener(
            tw(requireView().findViewById(R.id.digit_2))
        )
        requireView().findViewById<LabeledEditText>(R.id.digit_2).addTextChangedListener(
            tw(requireView().findViewById(R.id.digit_3))
        )
        requireView().findViewById<LabeledEditText>(R.id.digit_3).addTextChangedListener(
            tw(requireView().findViewById(R.id.digit_4))
        )
    }

    /**
     * Each field gets a numeric keyboard and centred text.
     */
    private fun initInputProperties() {
        requireView().findViewById<LabeledEditText>(R.id.digit_1).setInputType(TYPE_CLASS_NUMBER)
        requireView().findViewById<LabeledEditText>(R.id.digit_2).setInputType(TYPE_CLASS_NUMBER)
        requireView().findViewById<LabeledEditText>(R.id.digit_3).setInputType(TYPE_CLASS_NUMBER)
        requireView().findViewById<LabeledEditText>(R.id.digit_4).setInputType(TYPE_CLASS_NUMBER)
        requireView().findViewById<LabeledEditText>(R.id.digit_1).editText.gravity = CENTER
        requireView().findViewById<LabeledEditText>(R.id.digit_2).editText.gravity = CENTER
        requireView().findViewById<LabeledEditText>(R.id.digit_3).editText.gravity = CENTER
        requireView().findViewById<LabeledEditText>(R.id.digit_4).editText.gravity = CENTER
    }

    /**
     * The button is disabled and greyed out right away, so it stays locked until onFinish even
     * before the first tick arrives.
     */
    private fun initCodeCoolDown() {
        requireView().findViewById<TextView>(R.id.resend_code_btn).isEnabled = false
        requireView().findViewById<TextView>(R.id.resend_code_btn)
            .setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.night_blue_30,
                    null
                )
            )
        // Cancelling the old timer keeps two countdowns from writing to the same button, and a
        // resend restarts the wait at the full length.
        coolDownTimer?.cancel()
        // The timer ticks once a second across COOL_DOWN_MILLIS and rewrites the button label on
        // each tick.
        coolDownTimer = object : CountDownTimer(COOL_DOWN_MILLIS, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // This guards against a tick running without a view. Without this check,
                // requireView() would throw once the view is destroyed.
                if (null != view?.findViewById<TextView>(R.id.resend_code_btn)) {
                    requireView().findViewById<TextView>(R.id.resend_code_btn)
                        .text =
                        getString(
                            R.string.validate_number_resend_countdown,
                            formatSeconds(
                                millisUntilFinished
                            )
                        )
                }
            }

            // This uses the same null-view guard as onTick, then restores the normal colour,
            // re-enables the button and puts back its default label.
            override fun onFinish() {
                if (null != view?.findViewById<TextView>(R.id.resend_code_btn)) {
                    requireView().findViewById<TextView>(R.id.resend_code_btn)
                        .setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.night_blue,
                                null
                            )
                        )

                    requireView().findViewById<TextView>(R.id.resend_code_btn).isEnabled = true
                    requireView().findViewById<TextView>(R.id.resend_code_btn)
                        .text = getString(R.string.validate_number_resend_btn)
                }
            }
        }.start()
    }

    /**
     * Integer division drops the remainder: 42_750 ms gives 42 and then "00:42". The minutes part
     * is always the literal "00".
     */
    private fun formatSeconds(millisUntilFinished: Long): String {
        val seconds = millisUntilFinished / 1000
        return "00:" + String.format("%02d", seconds)
    }

    /**
     * The progress indicator's visibility follows inProgressRequest and stops with the view
     * lifecycle.
     */
    private fun observeInProgressRequest() {
        requireView().findViewById<ProgressIndicator>(R.id.progressIndicator)
            .toggleVisibilityByObservable(
                phoneValidationViewModel.inProgressRequest,
                viewLifecycleOwner
            )
    }

    private fun initialFocus() {
        requireView().findViewById<LabeledEditText>(R.id.digit_1).requestFocus()
    }

    private fun finishFlow() {
        // When the fragment is detached, activity is null and neither the result nor finish
        // happens.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * The error is posted as a sticky event before going back, so the screen that receives the
     * back press can still pick it up after it subscribes. A null message skips the post, but the
     * back press still happens.
     */
    private fun forwardErrorToLandingPage(data: String?) {
        data?.let {
            stickyPublisher.postSticky(ErrorEvent(it))
        }
        getActivityCompat()?.onBackPressed()
    }

    /**
     * The snackbar is anchored to the screen's root container.
     */
    private fun showError(data: String) {
        val parent = requireView().findViewById<ConstraintLayout>(R.id.validateNumberContainer)
        feedbackBar.showError(parent, data)
    }

    /**
     * FindLoginMethodsFragment is placed into fragment_container through the fragment manager.
     */
    private fun goToFindLoginMethods() {
        ActivityUtils.addFragmentToActivity(
            requireFragmentManager(),
            FindLoginMethodsFragment.newInstance(),
            R.id.fragment_container,
            true
        )
    }

    /**
     * This reads the same "localizedPhone" key that newInstance writes. Missing arguments or a
     * missing key both throw PhoneNumberNotFoundException.
     */
    private val localizedPhoneFromArguments: Serializable
        get() = arguments?.getSerializable("localizedPhone")
            ?: throw PhoneNumberNotFoundException()

    companion object {

        // The resend cooldown is 60 seconds, in milliseconds.
        private const val COOL_DOWN_MILLIS = 60000L

        // The fragment must be built through this factory so the argument read in
        // setupLocalizedPhone is present.
        fun newInstance(localizedPhone: LocalizedPhone): ValidateNumberFragment {
            val fragment = ValidateNumberFragment()
            val bundle = Bundle()
            bundle.putSerializable("localizedPhone", localizedPhone)
            fragment.arguments = bundle
            return fragment
        }
    }
}
