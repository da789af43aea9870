/*
 * Drives a phone-number entry screen that sends a verification code by SMS or WhatsApp and
 * finishes the host activity once that code has been validated. onViewCreated wires the toolbar,
 * send buttons, text watcher and keyboard listener, subscribes to the view model's country prefix,
 * placeholder, flag, navigation, WhatsApp and progress values, and only then starts the view
 * model. Navigation events choose among showing an error, opening the country bottom sheet, going
 * back, or launching PhoneValidationActivity for a result. A RESULT_OK from that activity is
 * passed on through this activity's own result before it finishes.
 */
package com.renretix.useraccount.v2.delivery.login.phone

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.utils.KeyboardUtils
import com.renretix.di.ext.getKoin
import com.renretix.models.extensions.empty
import com.renretix.useraccount.R
import com.renretix.useraccount.extensions.getColorCompat
import com.renretix.useraccount.extensions.onChange
import com.renretix.useraccount.extensions.setClearNavigationIcon
import com.renretix.useraccount.v2.delivery.countrySelection.MobilePhoneCountryBottomSheetFragment
import com.renretix.useraccount.v2.delivery.landing.LandingSceneCoordinator
import com.renretix.useraccount.v2.delivery.phoneValidation.ErrorEvent
import com.renretix.useraccount.v2.delivery.phoneValidation.LocalizedPhone
import com.renretix.useraccount.v2.delivery.phoneValidation.Navigation
import com.renretix.useraccount.v2.delivery.phoneValidation.PhoneValidationActivity
import com.renretix.useraccount.v2.delivery.phoneValidation.PhoneValidationViewModel
import com.renretix.useraccount.v2.delivery.phoneValidation.StickyPublisher
import com.renretix.useraccount.v2.delivery.progress.ProgressIndicator
import com.renretix.useraccount.v2.delivery.snackbar.FeedbackBar
import com.renretix.useraccount.v2.delivery.utils.setKeyboardListener
import com.renretix.useraccount.v2.domain.model.SelectableCountry
import org.koin.androidx.viewmodel.ext.android.viewModel

@Instrumented
class PhoneLoginFragment : Fragment(R.layout.phone_login_fragment), TraceFieldInterface {

    @JvmField
    var _nr_trace: Trace? = null

    private var rootView: View? = null
    /**
     * Holds the selected country and the send actions; the arePhoneNumberAndCountryFilled check
     * reads its selectedCountry directly.
     */
    private val viewModel: PhoneValidationViewModel by viewModel()

    /**
     * Resolved from Koin on first access without synchronization, so it is first used in onResume
     * on the main thread.
     */
    private val stickyPublisher: StickyPublisher by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<StickyPublisher>()
    }

    private val feedbackBar: FeedbackBar by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<FeedbackBar>()
    }

    private val landingSceneCoordinator = LandingSceneCoordinator()

    /**
     * A missing arguments bundle or key yields false, so a fragment created without newInstance
     * behaves as not coming from the cart.
     */
    private val isFromCart: Boolean
        get() = arguments?.getBoolean(IS_FROM_CART) ?: false

    /**
     * Read when a send button is clicked, not when the listener is set, so each send gets the text
     * typed at that moment.
     */
    private val phoneNumberValue: String
        get() = requireView().findViewById<View>(R.id.phone_component)
            .findViewById<TextInputEditText>(R.id.phone_number).text.toString()

    private val toolbar: Toolbar?
        get() = activity?.findViewById(R.id.irlToolbar)

    /**
     * Kept so onDestroyView can detach the same listener that setKeyboardListener registered.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // Receives the trace set by the New Relic agent.
    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rootView = view
        // rootView is assigned first because setupKeyboardListener reads it. Passing false gives
        // the SMS-only layout until the view model reports that WhatsApp is enabled.
        setupToolbar()
        setupListeners()
        setupSendCodeButtons(false)
        setupBaseGuideline()
        setupPhoneNumberWatcher()
        setupKeyboardListener()
        observeViewModelChanges()
        observeIfWhatsAppButtonIsEnabled()
        observeInProgressRequest()
        // Runs last so every subscription above is in place before start() and
        // onPhoneValidationStarted() can publish values.
        initViewModel()
    }

    override fun onResume() {
        checkErrorEvents()
        super.onResume()
    }

    /**
     * Takes the newest ErrorEvent and removes it, so an error left by another screen is shown on
     * one resume only; with none pending nothing happens.
     */
    private fun checkErrorEvents() {
        val lastAndRemoveIt = stickyPublisher.getLastAndRemoveIt(ErrorEvent::class.java)
        if (lastAndRemoveIt != null) {
            showError(lastAndRemoveIt.message)
        }
    }

    private fun initViewModel() {
        viewModel.start(isFromCart)
        viewModel.onPhoneValidationStarted()
    }

    private fun setupListeners() {
        requireView().findViewById<ConstraintLayout>(R.id.country_selector)
            .setOnClickListener { viewModel.goToSelectCountry() }
    }

    /**
     * The keyboard is closed first so the bar is not hidden behind it; a null message is shown as
     * an empty string, and TIME_TO_SHOW_SNACKBAR is passed as the delay.
     */
    private fun showError(errorMsg: String?) {
        closeKeyboard()
        feedbackBar.showErrorWithDelay(
            requireView().findViewById<ConstraintLayout>(R.id.irlLandingRoot),
            errorMsg.orEmpty(),
            TIME_TO_SHOW_SNACKBAR
        )
    }

    private fun observeViewModelChanges() {
        observeCountryPrefix()
        observePhonePlaceHolder()
        observeCountryFlag()
        observeNavigation()
    }

    private fun observeCountryPrefix() {
        onChange(viewModel.countryPrefix) {
            requireView().findViewById<View>(R.id.phone_component)
                .findViewById<TextView>(R.id.phone_prefix).text = it
        }
    }

    private fun observePhonePlaceHolder() {
        val prefix = getString(R.string.phone_example_prefix)
        // If phone_example_prefix resolves to "e.g." and the placeholder is "612345678", the hint
        // becomes "e.g. 612345678".
        onChange(viewModel.phonePlaceholder) {
            requireView().findViewById<View>(R.id.phone_component)
                .findViewById<TextInputEditText>(R.id.phone_number).hint = "$prefix $it"
        }
    }

    private fun observeIfWhatsAppButtonIsEnabled() {
        onChange(viewModel.isWhatsAppButtonEnabled) { isEnabled ->
            setupSendCodeButtons(isEnabled)
        }
    }

    private fun observeCountryFlag() {
        onChange(viewModel.countryFlag) {
            Glide.with(this)
                .load(it)
                .into(
                    requireView().findViewById<View>(R.id.phone_component)
                        .findViewById<ImageView>(R.id.flag)
                )
        }
    }

    /**
     * Matches on the event code; codes not listed are ignored.
     */
    private fun observeNavigation() {
        onChange(viewModel.navigation) {
            when (it.code) {
                Navigation.ON_LOAD_COUNTRIES_FAILED.code -> onLoadCountriesFailed()
                // A missing or non-SelectableCountry payload becomes null, and the sheet then
                // opens with no preselected id.
                Navigation.PHONE_MOBILE_COUNTRY_SELECTION.code -> {
                    val selectableCountry = it.data as? SelectableCountry
                    goToSelectCountry(selectableCountry)
                }

                // The payload must be a LocalizedPhone and the two error codes must carry a
                // String; any other payload throws ClassCastException at these casts.
                Navigation.SEND_MSG_SUCCESS.code -> goToCodeValidation(it.data as LocalizedPhone)
                Navigation.SEND_MSG_ERROR_GENERIC.code,
                Navigation.SEND_MSG_ERROR_INVALID.code -> onErrorReceived(it)
            }
        }
    }

    private fun onLoadCountriesFailed() {
        goBack()
    }

    /**
     * The typed number is cleared before the message is shown, so a failed send always needs the
     * number entered again.
     */
    private fun onErrorReceived(navigationEvent: NavigationEvent<*>) {
        clearPhoneInput()
        showError(navigationEvent.data as String)
    }

    private fun goBack() {
        activity?.onBackPressed()
    }

    private fun observeInProgressRequest() {
        requireView().findViewById<ProgressIndicator>(R.id.progressIndicator)
            .toggleVisibilityByObservable(
                viewModel.inProgressRequest,
                viewLifecycleOwner
            )
    }

    private fun setupSendCodeButtons(whatsAppEnabled: Boolean) {
        // Enabled: WhatsApp is the primary button and SMS the secondary. Disabled: SMS takes the
        // primary button and the secondary is hidden. Both buttons send with false and the current
        // phoneNumberValue.
        if (whatsAppEnabled) {
            setupWhatsAppButton()
            setupSMSButton()
        } else {
            setupSMSButtonAsPrimary()
            requireView().findViewById<Button>(R.id.send_code_secondary_btn).visibility = View.GONE
        }
    }

    private fun setupWhatsAppButton() {
        requireView().findViewById<Button>(R.id.send_code_primary_btn).setup(R.string.enter_phone_button_whatsapp) {
            viewModel.sendWhatsApp(false, phoneNumberValue)
        }.visibility = View.VISIBLE
    }

    private fun setupSMSButton() {
        requireView().findViewById<Button>(R.id.send_code_secondary_btn).setup(R.string.enter_phone_button_sms) {
            viewModel.sendSMS(false, phoneNumberValue)
        }.visibility = View.VISIBLE
    }

    private fun setupSMSButtonAsPrimary() {
        requireView().findViewById<Button>(R.id.send_code_primary_btn).setup(R.string.enter_phone_button_sms) {
            viewModel.sendSMS(false, phoneNumberValue)
        }.visibility = View.VISIBLE
    }

    /**
     * setOnClickListener replaces any earlier listener, so calling setup again when the WhatsApp
     * flag changes rebinds the button instead of stacking clicks. Returning the button lets
     * callers chain the visibility change.
     */
    private fun Button.setup(@StringRes textResource: Int, onClick: () -> Unit): Button {
        setOnClickListener { onClick() }
        setText(textResource)
        return this
    }

    private fun setupBaseGuideline() {
        landingSceneCoordinator.setBaseGuideLine(requireView().findViewById(R.id.baseHorizontalGuideline))
    }

    /**
     * Paints the host's parentContainer red, shows the activity toolbar with a clear-style
     * navigation icon, and routes its navigation click to back navigation; both lookups are
     * skipped when the fragment is detached.
     */
    private fun setupToolbar() {
        activity?.findViewById<CoordinatorLayout>(R.id.parentContainer)
            ?.setBackgroundColor(resources.getColorCompat(R.color.red))
        toolbar?.let { cachedToolbar ->
            cachedToolbar.setNavigationOnClickListener { goBack() }
            cachedToolbar.visibility = View.VISIBLE
            cachedToolbar.setClearNavigationIcon()
        }
    }

    private fun setupPhoneNumberWatcher() {
        requireView().findViewById<TextInputEditText>(R.id.phone_number).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Both buttons follow the same rule: typing "6" while no country is selected
                // disables both, and they enable again only on a later edit once a country is set.
                requireView().findViewById<Button>(R.id.send_code_secondary_btn).isEnabled =
                    arePhoneNumberAndCountryFilled(s)
                requireView().findViewById<Button>(R.id.send_code_primary_btn).isEnabled =
                    arePhoneNumberAndCountryFilled(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    /**
     * Nothing is launched if the fragment has no context. The result comes back to
     * onActivityResult under GO_TO_PHONE_VALIDATION.
     */
    private fun goToCodeValidation(localizedPhone: LocalizedPhone) {
        closeKeyboard()
        context?.let {
            startActivityForResult(
                PhoneValidationActivity.getIntent(it, localizedPhone),
                GO_TO_PHONE_VALIDATION
            )
        }
    }

    private fun goToSelectCountry(selectableCountry: SelectableCountry?) {
        // The input is cleared before a new country is chosen, so a number typed for the previous
        // country is never sent with the new prefix.
        clearPhoneInput()
        MobilePhoneCountryBottomSheetFragment.newInstance(selectableCountry?.id)
            .show(parentFragmentManager, MOBILE_PHONE_COUNTRY_FRAGMENT_TAG)
    }

    private fun clearPhoneInput() {
        requireView().findViewById<View>(R.id.phone_component)
            .findViewById<TextInputEditText>(R.id.phone_number).setText(String.empty())
        requireView().findViewById<View>(R.id.phone_component)
            .findViewById<TextInputEditText>(R.id.phone_number).clearFocus()
    }

    /**
     * Null and "" both count as empty.
     */
    private fun arePhoneNumberAndCountryFilled(phoneNumber: Editable?) =
        !phoneNumber.isNullOrEmpty() && viewModel.selectedCountry != null

    /**
     * The shown and hidden branches each call toggleGuideline once, so the guideline moves one way
     * when the keyboard opens and back when it closes.
     */
    private fun setupKeyboardListener() {
        globalLayoutListener = rootView?.setKeyboardListener { isKeyboardShown ->
            if (isKeyboardShown) {
                onKeyboardShown()
            } else {
                resetLayout()
            }
        }
    }

    private fun onKeyboardShown() {
        // Tells the view model the number field is in use whenever the keyboard appears, then
        // shifts the layout guideline.
        viewModel.onPhoneNumberClicked()
        landingSceneCoordinator.toggleGuideline()
    }

    private fun resetLayout() {
        landingSceneCoordinator.toggleGuideline()
        // Removing focus when the keyboard hides keeps the field from holding focus with no
        // keyboard shown.
        requireView().findViewById<TextInputEditText>(R.id.phone_number)?.clearFocus()
    }

    private fun closeKeyboard() {
        KeyboardUtils.closeKeyboard(requireContext())
    }

    /**
     * Other request codes are ignored; a non-OK result from validation leaves the user on this
     * screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == GO_TO_PHONE_VALIDATION) {
            onFinishedFlow(resultCode)
        }
    }

    private fun onFinishedFlow(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            finishFlow()
        }
    }

    /**
     * Passes RESULT_OK on to whoever started the host activity, then closes it.
     */
    private fun finishFlow() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * Detaches the keyboard layout listener from the view tree before the view is torn down.
     */
    override fun onDestroyView() {
        rootView
            ?.viewTreeObserver
            ?.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroyView()
    }

    companion object {
        private const val IS_FROM_CART = "is_from_cart"
        /**
         * Request code that matches a PhoneValidationActivity result back to this fragment.
         */
        private const val GO_TO_PHONE_VALIDATION = 200
        private const val MOBILE_PHONE_COUNTRY_FRAGMENT_TAG = "mobile_phone_country_tag"
        private const val TIME_TO_SHOW_SNACKBAR = 500L

        /**
         * Stores the cart flag in the arguments bundle, where isFromCart reads it on each access.
         */
        fun newInstance(isFromCart: Boolean = false): PhoneLoginFragment {
            return PhoneLoginFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_FROM_CART, isFromCart)
                }
            }
        }
    }
}
