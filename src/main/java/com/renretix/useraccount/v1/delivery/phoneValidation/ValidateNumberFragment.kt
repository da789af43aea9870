/*
 * Shows a four-digit phone-code entry screen whose digit boxes are two-way bound to a
 * PhoneValidationViewModel taken from the hosting activity. Typing a digit moves focus to the next
 * box. Once the view model reports the code complete, the joined code is sent for validation, once
 * for each distinct value. A 60-second countdown disables the resend button when the view opens
 * and restarts when the view model reports a successful resend. Navigation events from the view
 * model show error bars, refocus the first digit, or hand success to the activity through
 * PhoneValidationContract.
 */
package com.renretix.useraccount.v1.delivery.phoneValidation

import android.content.Context
import android.graphics.Typeface.BOLD
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.renretix.baseui.components.views.edittext.LabeledEditText
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.utils.KeyboardUtils
import com.renretix.baseui.views.BaseMVVMFragment
import com.renretix.di.ext.getKoin
import com.renretix.useraccount.R
import com.renretix.useraccount.databinding.ValidateNumberFragmentV1Binding
import com.renretix.useraccount.v2.delivery.snackbar.FeedbackBar
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class ValidateNumberFragment : BaseMVVMFragment<ValidateNumberFragmentV1Binding>() {
    /**
     * Set in onAttach by casting the host context, so a host that does not implement
     * PhoneValidationContract fails there with ClassCastException.
     */
    private lateinit var activityContract: PhoneValidationContract
    /**
     * Resolved from Koin's root scope on first use; NONE lazy mode does no locking, so it relies
     * on access from the main thread only.
     */
    private val vmFactory: PhoneValidationViewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        getKoin()._scopeRegistry.rootScope.get<PhoneValidationViewModelFactory>()
    }
    private val feedbackBar: FeedbackBar by lazy(LazyThreadSafetyMode.NONE) {
        getKoin()._scopeRegistry.rootScope.get<FeedbackBar>()
    }
    /**
     * Assigned in initViewModel and read in onCreateView, so initViewModel has to have run by
     * then. It is built through a ViewModelProvider owned by the activity, so it is the activity's
     * instance, not this fragment's.
     */
    private lateinit var vm: PhoneValidationViewModel
    /**
     * Null while no countdown runs; each initCodeCooldown replaces it, and onDestroyView cancels
     * and clears it.
     */
    private var cooldownTimer: CountDownTimer? = null

    override fun initializeInjector() {}

    companion object {

        /**
         * Inverse side of the "text" two-way binding: data binding calls this after the listener
         * below fires, to copy the box's text into the bound LiveData.
         */
        @InverseBindingAdapter(attribute = "text")
        @JvmStatic
        fun getText(view: LabeledEditText): String = view.text

        @BindingAdapter("textAttrChanged")
        @JvmStatic
        fun setListener(view: LabeledEditText, listener: InverseBindingListener) {
            view.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {/*Nothing to do here*/}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {/*Nothing to do here*/}

                // Lets data binding pull the new text back into the model
                override fun afterTextChanged(s: Editable?) {
                    listener.onChange()
                }
            })
        }

        private const val COOLDOWN_MILLIS = 60000L
    }

    /**
     * Truncates to whole seconds and keeps the minutes field at "00", e.g. 42500 ms gives 42 and
     * then "00:42".
     */
    private fun formatSeconds(millis: Long): String {
        val seconds = millis / 1000
        val stringSeconds = String.format("%02d", seconds)
        return "00:$stringSeconds"
    }

    /**
     * Cancelling any running timer before creating a new one keeps a single countdown driving the
     * button text.
     */
    private fun initCodeCooldown() {
        requireView().findViewById<TextView>(R.id.resend_code_btn).apply {
            isEnabled = false
            setTextColor(this@ValidateNumberFragment.resources.getColor(R.color.night_blue_30))
        }
        cooldownTimer?.cancel()
        cooldownTimer = object : CountDownTimer(COOLDOWN_MILLIS, 1000) {
            override fun onFinish() {
                // The timer runs on its own schedule, so each callback checks that the view still
                // exists before requireView, which would throw once the view is gone.
                if (view?.findViewById<TextView>(R.id.resend_code_btn) != null) {
                    requireView().findViewById<TextView>(R.id.resend_code_btn).apply {
                        setTextColor(this@ValidateNumberFragment.resources.getColor(R.color.night_blue))
                        isEnabled = true
                        text = getString(R.string.validate_number_resend_btn)
                    }
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                if (view?.findViewById<TextView>(R.id.resend_code_btn) != null) {
                    requireView().findViewById<TextView>(R.id.resend_code_btn).apply {
                        text = getString(R.string.validate_number_resend_countdown, formatSeconds(millisUntilFinished))
                    }
                }
            }
        }.start()
    }

    private fun initCodeValidation() {
        initInputProperties()
        // Moves the focus to the next digit once the current one has been typed
        val focusNextOnInput = { next: View ->
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {/*Nothing to do here*/}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {/*Nothing to do here*/}

                override fun afterTextChanged(s: Editable?) {
                    // Only non-empty text advances focus, so deleting a digit leaves focus where
                    // it is.
                    if (!s.isNullOrEmpty()) {
                        next.requestFocus()
                    }
                }
            }
        }

        requireView().findViewById<LabeledEditText>(R.id.digit_1)
            .addTextChangedListener(focusNextOnInput(requireView().findViewById<LabeledEditText>(R.id.digit_2)))
        requireView().findViewById<LabeledEditText>(R.id.digit_2)
            .addTextChangedListener(focusNextOnInput(requireView().findViewById<LabeledEditText>(R.id.digit_3)))
        requireView().findViewById<LabeledEditText>(R.id.digit_3)
            .addTextChangedListener(focusNextOnInput(requireView().findViewById<LabeledEditText>(R.id.digit_4)))

        // Captured by the observer below. The same observer is attached to four LiveData that can
        // each deliver the same complete code, for example when the view becomes active. This
        // keeps validateCode to one call per code. Resetting it while the code is incomplete lets
        // the same code be validated again after it is edited and re-entered.
        var lastValidatedCode: String? = null
        val digitChangeObserver = Observer<String> { digit ->
            if (vm.codeIsComplete()) {
                val code = "${vm.firstDigit.value}${vm.secondDigit.value}${vm.thirdDigit.value}${vm.fourthDigit.value}"
                if (code != lastValidatedCode) {
                    lastValidatedCode = code
                    KeyboardUtils.closeKeyboard(context)
                    vm.validateCode()
                }
            } else {
                lastValidatedCode = null
            }
        }
        // Tied to viewLifecycleOwner, so the observers are removed when the view is destroyed and
        // not duplicated when it is recreated.
        vm.firstDigit.observe(this.viewLifecycleOwner, digitChangeObserver)
        vm.secondDigit.observe(this.viewLifecycleOwner, digitChangeObserver)
        vm.thirdDigit.observe(this.viewLifecycleOwner, digitChangeObserver)
        vm.fourthDigit.observe(this.viewLifecycleOwner, digitChangeObserver)
    }

    /**
     * Gives each box a numeric keyboard and centres its digit inside the inner editText.
     */
    private fun initInputProperties() {
        requireView().findViewById<LabeledEditText>(R.id.digit_1).setInputType(InputType.TYPE_CLASS_NUMBER)
        requireView().findViewById<LabeledEditText>(R.id.digit_2).setInputType(InputType.TYPE_CLASS_NUMBER)
        requireView().findViewById<LabeledEditText>(R.id.digit_3).setInputType(InputType.TYPE_CLASS_NUMBER)
        requireView().findViewById<LabeledEditText>(R.id.digit_4).setInputType(InputType.TYPE_CLASS_NUMBER)

        requireView().findViewById<LabeledEditText>(R.id.digit_1).editText.setGravity(Gravity.CENTER)
        requireView().findViewById<LabeledEditText>(R.id.digit_2).editText.setGravity(Gravity.CENTER)
        requireView().findViewById<LabeledEditText>(R.id.digit_3).editText.setGravity(Gravity.CENTER)
        requireView().findViewById<LabeledEditText>(R.id.digit_4).editText.setGravity(Gravity.CENTER)
    }

    /**
     * Bolds from the end of the prompt text to the end of the builder. If the prompt is 20
     * characters, the bold span runs from index 20 and covers the added space and the whole phone
     * number.
     */
    private fun setNumberLabel() {
        val spannableText = SpannableStringBuilder(getString(R.string.validate_number_text))
        val fullNumberLen = spannableText.length
        spannableText.append(" ")
        spannableText.append(vm.getFullPhoneNumber())
        spannableText.setSpan(
            StyleSpan(BOLD),
            fullNumberLen,
            spannableText.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        requireView().findViewById<TextView>(R.id.text).text = spannableText
    }

    private fun showError(errorMsg: String) {
        // Anchors the bar to the binding's root view.
        feedbackBar.showError(binding.root, errorMsg)
    }

    override fun getLayout(): Int {
        return R.layout.validate_number_fragment_v1
    }

    override fun initViewModel() {
        // With no activity attached, this throws ClassCastException carrying the invalid_activity
        // string.
        vm = activity?.let { getViewModel(PhoneValidationViewModel::class.java, ViewModelProvider(it, vmFactory)) }
            ?: throw ClassCastException(getString(R.string.invalid_activity))
    }

    override fun navigation(event: NavigationEvent<*>) {
        // The error codes must carry a String message in data, or the cast fails.
        when (event.code) {
            // A successful resend starts a fresh 60-second cooldown.
            PhoneValidationViewModel.NAVIGATION_RESEND_MSG_SUCCESS -> initCodeCooldown()
            PhoneValidationViewModel.NAVIGATION_CODE_RESET -> requireView().findViewById<LabeledEditText>(R.id.digit_1).requestFocus()
            PhoneValidationViewModel.NAVIGATION_CODE_ERROR_409,
            PhoneValidationViewModel.NAVIGATION_CODE_ERROR_412,
            PhoneValidationViewModel.NAVIGATION_CODE_ERROR_500,
            PhoneValidationViewModel.NAVIGATION_GENERIC_ERROR,
            PhoneValidationViewModel.NAVIGATION_SEND_MSG_ERROR_GENERIC -> showError(event.data as String)
            // The activity decides what follows a validated code.
            PhoneValidationViewModel.NAVIGATION_CODE_SUCCESS -> activityContract.onValidationSuccess()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityContract = context as PhoneValidationContract
    }

    /**
     * Binding vm needs initViewModel to have run. The view lifecycle owner makes bound LiveData
     * update only while this view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.vm = vm
        binding.lifecycleOwner = this.viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the label and the observers both read vm. The cooldown starts on entry,
        // so resend stays disabled for the first minute. The first box then takes focus.
        setNumberLabel()
        initCodeValidation()
        initCodeCooldown()
        requireView().findViewById<LabeledEditText>(R.id.digit_1).requestFocus()
    }

    override fun onDestroyView() {
        // Cancelling before super.onDestroyView stops further ticks from reaching the old view.
        cooldownTimer?.cancel()
        cooldownTimer = null
        super.onDestroyView()
    }
}
