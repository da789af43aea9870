/*
 * Hosts a card-entry form with four fields: card number, expiration, security code and holder
 * name. Each field is validated through the validation view model when typing pauses, when the
 * field loses focus and, for the security code, on every edit. Events from three view models
 * arrive through two LiveData observers. These observers show or clear field errors, count errors
 * for tracking, move focus to the next field and tell the host CardFormUIActivity whether the form
 * is valid. initViewModel must assign the lateinit view models before onViewCreated runs, because
 * the adapter and listeners set up there use them. The debounced Rx subscriptions are rebuilt on
 * every resume and cleared on stop.
 */
package com.renretix.paymentui.cardform

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding3.widget.textChanges
import com.renretix.baseui.dialogs.CustomDialogConfiguration
import com.renretix.baseui.dialogs.CustomDialogFragment
import com.renretix.baseui.extensions.availableText
import com.renretix.baseui.extensions.dateFormat
import com.renretix.baseui.extensions.drawableEndClick
import com.renretix.baseui.extensions.onFocusLost
import com.renretix.baseui.imageloader.deprecated.ImageLoader
import com.renretix.baseui.views.BaseMVVMFragment
import com.renretix.checkout.cardform.CardFormNavigator
import com.renretix.di.ext.getKoin
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.default
import com.renretix.models.extensions.notNull
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.paymentui.R
import com.renretix.paymentui.cardform.paymentoptions.PaymentOptionsAdapter
import com.renretix.paymentui.cardform.tracking.CardFormErrorCounter
import com.renretix.checkout.cardform.viewmodel.CardFormEvent
import com.renretix.checkout.cardform.viewmodel.CardFormEventViewModel
import com.renretix.paymentui.cardform.viewmodel.CardFormValidationViewModel
import com.renretix.paymentui.cardform.viewmodel.CardFormViewModel
import com.renretix.checkout.cardform.viewmodel.SupportedOptionsViewModel
import com.renretix.paymentui.commons.CardScanFlow
import com.renretix.paymentui.databinding.FragmentCardFormUiBinding
import com.renretix.utils.Event
import com.renretix.paymentui.utils.setCardTextChangeListener
import com.renretix.paymentui.view.dialogs.SecurityCodeHelpDialog
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

/**
 * Implements CardFormNavigator through onBackNavigation, which reports the back action with the
 * current error counts.
 */
class CardFormUIFragment :
    BaseMVVMFragment<FragmentCardFormUiBinding>(), CardFormNavigator {

    /**
     * The four view models are lateinit and assigned only in initViewModel, so reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var cardFormViewModel: CardFormViewModel
    private lateinit var supportedOptionsViewModel: SupportedOptionsViewModel
    private lateinit var cardFormEventViewModel: CardFormEventViewModel
    private lateinit var cardFormValidationViewModel: CardFormValidationViewModel

    /**
     * Each dependency is resolved from Koin on first access, with no synchronization on that first
     * resolution.
     */
    private val cardScanFlow: CardScanFlow by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val imageLoader: ImageLoader by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val checkoutStateRepository: CheckoutStateRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val paymentStateRepository: PaymentStateRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val cardFormErrorCounter: CardFormErrorCounter by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }

    /**
     * Stays "UNKNOWN" until a CardBrandIdentified event arrives. It feeds every createCard call
     * and is the default brand for the security help dialog.
     */
    private var identifiedBrand = "UNKNOWN"
    /**
     * Holds the four debounced text subscriptions. It is cleared rather than disposed, so the same
     * container can be refilled on the next resume.
     */
    private val disposable: CompositeDisposable by lazy { CompositeDisposable() }
    private var isRejected = false
    /**
     * Read from the "enabled_luhn" argument and passed to every validateCardNumber call.
     */
    private var luhnEnabled = false

    /**
     * Drops the web-pay methods, sorts the rest by id and takes the last online one, which is the
     * online method with the highest id. The value is computed once. last throws
     * NoSuchElementException if no method remains online.
     */
    private val paymentMethod by lazy {
        paymentStateRepository.supportedPaymentMethods
            .filterNot { it.isWebPay || it.isWebPayOneClick }
            .sortedBy { it.id }
            .last { it.isOnline }
    }

    /**
     * Needs supportedOptionsViewModel to be assigned already. Its first access is in
     * onViewCreated, after initViewModel.
     */
    private val optionsAdapter: PaymentOptionsAdapter by lazy {
        val list = paymentStateRepository.supportedPaymentMethods
        PaymentOptionsAdapter(imageLoader, supportedOptionsViewModel.loadOptionImages(list))
    }

    /**
     * Splits the "MM/YY" field value on "/" and returns the month and a four-digit year. For
     * example, "07/29" with a current year of the form "20xx" gives the pair ("07", "2029"). A
     * null value, or text that does not split into exactly two parts, gives a pair of
     * Int.default() strings instead.
     */
    private fun calculateExpiration(): Pair<String, String> =
        cardFormViewModel.cardExpirationDate.value?.split("/")?.run {
            val value = if (this.size == 2) {
                val calendar = Calendar.getInstance().get(Calendar.YEAR).toString()
                // Replaces the last two digits of the current year with the year typed in the field
                val year = calendar.replaceRange(2..MAX_LENGTH, this[1]).toString()
                Pair(this[Int.default()], year)
            } else Pair(Int.default().toString(), Int.default().toString())
            value
        } ?: Pair(Int.default().toString(), Int.default().toString())

    private val observer by lazy {
        Observer<Event<CardFormEvent>> { event ->
            event.contentIfNotHandled?.apply {
                when (val modelEvent = this) {
                    is CardFormEvent.SecurityClicked -> {
                        // Type 0 is used while the security field shows an error, and type 1
                        // otherwise.
                        val dialogType = if (binding.securityCodeField.error != null) 0 else 1
                        launchSecurityHelpDialog(dialogType = dialogType)
                    }
                    is CardFormEvent.ScanClicked -> {
                        cardFormViewModel.cardFormTracking.trackCardScanLaunchEvent()
                        cardScanFlow.goToCardScan(this@CardFormUIFragment)
                    }
                    is CardFormEvent.CardBrandIdentified -> {
                        // The brand is stored before the fields are updated, so later createCard
                        // calls and the help dialog use it.
                        identifiedBrand = modelEvent.cardBrand
                        cardFormViewModel.updateFieldsByCardBrand(modelEvent.cardBrand)
                        supportedOptionsViewModel.highlightSelectedOption(
                            modelEvent.cardBrand,
                            binding.cardNumberTextField.availableText(),
                            paymentStateRepository.supportedPaymentMethods
                        )
                    }
                    is CardFormEvent.PaymentOptionFaded -> {
                        // Three cases: fade true with an option fades that option in, fade true
                        // without an option fades all options out, and fade false fades all
                        // options back in.
                        if (modelEvent.itShouldFade) {
                            if (modelEvent.paymentOption.notNull()) {
                                optionsAdapter.fadeInSelectedOption(
                                    modelEvent.paymentOption,
                                    modelEvent.itShouldFade
                                )
                            } else {
                                optionsAdapter.fadeOutAllOptions()
                            }
                        } else {
                            optionsAdapter.fadeInAllOptions()
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Every event first reports the form as not validated to the host activity. Only
     * CardFormIsValidated sets it back to true. The cast means the host must be a
     * CardFormUIActivity, otherwise a ClassCastException is thrown. Any unlisted event type throws
     * IllegalArgumentException.
     */
    private val validationObserver by lazy {
        Observer<Event<CardFormEvent>> { event ->
            event.contentIfNotHandled?.apply {
                (activity as CardFormUIActivity).cardFormValidated(false)
                with(binding) {
                    when (val modelEvent = this@apply) {
                        is CardFormEvent.EmptyFieldDetected -> {
                            (activity as CardFormUIActivity).cardFormValidated(false)
                            // The field key selects which input gets the empty-field message. Any
                            // key outside the four listed throws.
                            cardFormErrorCounter.countEmptyError(modelEvent.field)
                            when (modelEvent.field) {
                                "card.number.field" -> cardNumberField.error = getString(R.string.card_form_card_number_empty)
                                "card.expiration.field" -> expirationField.error = getString(R.string.card_form_expiration_empty)
                                "cvv.field" -> securityCodeField.error = getString(R.string.card_form_security_empty)
                                "holder.name.field" -> holderNameField.error = getString(R.string.card_form_holder_empty)
                                else -> throw IllegalArgumentException("This empty field can't be handled $modelEvent")
                            }
                        }
                        is CardFormEvent.CardTypeNotSupported ,
                        is CardFormEvent.CardNumberLengthDetected -> {
                            (activity as CardFormUIActivity).cardFormValidated(false)
                            // Both number errors add to the invalid-number count, but only when
                            // the event's shouldTrack is set.
                            when (modelEvent) {
                                is CardFormEvent.CardTypeNotSupported ->
                                    if (modelEvent.shouldTrack) cardFormErrorCounter.sumInvalidNumber()
                                is CardFormEvent.CardNumberLengthDetected ->
                                    if (modelEvent.shouldTrack) cardFormErrorCounter.sumInvalidNumber()
                                else -> throw IllegalArgumentException("Can't handle this card number error")
                            }
                            cardNumberField.error = getString(R.string.card_form_card_number_error)
                        }
                        is CardFormEvent.CardFormNumberIsValid -> {
                            cardNumberField.error = null
                            // With the debit card type check enabled, the card type is requested
                            // first and validateCard runs later, when CardTypeIdentified arrives.
                            // Otherwise the whole card is validated at once.
                            if (cardFormViewModel.isDebitCardTypeEnabled()) {
                                cardFormValidationViewModel.getCardType(cardFormViewModel.creditCard)
                            }else{
                                cardFormValidationViewModel.validateCard(cardFormViewModel.creditCard, paymentMethod)
                            }
                            // Focus only moves on if the user is still in the number field, so a
                            // validation that finishes after the user has left does not pull focus
                            // back.
                            if (cardNumberTextField.hasFocus()) expirationTextField.requestFocus()
                        }
                        is CardFormEvent.CardTypeIdentified -> {
                            cardFormValidationViewModel.validateCard(cardFormViewModel.creditCard, paymentMethod)
                        }
                        is CardFormEvent.InvalidCardTypeDetected -> {
                            (activity as CardFormUIActivity).cardFormValidated(false)
                            // Unlike the other error events, an invalid card type is always
                            // counted, with no shouldTrack check.
                            cardFormErrorCounter.sumInvalidNumber()
                            cardNumberField.error = getString(R.string.card_form_card_type_credit_error)
                        }
                        is CardFormEvent.InvalidDateDetected -> {
                            (activity as CardFormUIActivity).cardFormValidated(false)
                            if (modelEvent.shouldTrack) cardFormErrorCounter.sumInvalidExpiryDate()
                            expirationField.error = getString(R.string.card_form_expiration_error)
                        }
                        is CardFormEvent.CardFormExpirationIsValid -> {
                            expirationField.error = null
                            cardFormValidationViewModel.validateCard(cardFormViewModel.creditCard, paymentMethod)
                            if (expirationTextField.hasFocus()) securityCodeTextField.requestFocus()
                        }
                        is CardFormEvent.CardSecurityCodeDetected -> {
                            (activity as CardFormUIActivity).cardFormValidated(false)
                            if (modelEvent.shouldTrack) cardFormErrorCounter.sumInvalidCvv()
                            securityCodeField.error = getString(R.string.card_form_security_error)
                        }
                        is CardFormEvent.CardFormSecurityIsValid -> {
                            securityCodeField.error = null
                            cardFormValidationViewModel.validateCard(cardFormViewModel.creditCard, paymentMethod)
                            if (securityCodeTextField.hasFocus()) holderNameTextField.requestFocus()
                        }
                        is CardFormEvent.CardHolderLengthDetected -> {
                            (activity as CardFormUIActivity).cardFormValidated(false)
                            if (modelEvent.shouldTrack) cardFormErrorCounter.sumInvalidName()
                            holderNameField.error = getString(R.string.card_form_holder_error)
                        }
                        is CardFormEvent.CardFormHolderNameIsValid -> {
                            holderNameField.error = null
                            cardFormValidationViewModel.validateCard(cardFormViewModel.creditCard, paymentMethod)
                        }
                        is CardFormEvent.UpdatePaymentMethodFail -> {
                            // Both update outcomes close the progress dialog opened in validate
                            // before showing the error dialog or returning the result.
                            cancelProgressDialog()
                            onErrorUpdatingCard()
                        }
                        is CardFormEvent.UpdatePaymentMethodSuccess -> {
                            cancelProgressDialog()
                            setCardFormResult()
                        }
                        is CardFormEvent.CardFormIsValidated -> {
                            cardNumberField.error = null
                            (activity as CardFormUIActivity).cardFormValidated(true)
                        }
                        else -> throw IllegalArgumentException("Can't handle this validation event")
                    }
                }
            }
        }
    }

    /**
     * Left empty because every dependency comes from Koin through the lazy properties.
     */
    override fun initializeInjector() {}

    /**
     * Both UI-event view models share one observer. Binding to viewLifecycleOwner removes the
     * observers when the view is destroyed, so a recreated view does not get duplicates.
     */
    private fun loadEvents() {
        cardFormEventViewModel.eventTriggered.observe(viewLifecycleOwner, observer)
        supportedOptionsViewModel.eventTriggered.observe(viewLifecycleOwner, observer)
        cardFormValidationViewModel.validationEvent.observe(viewLifecycleOwner, validationObserver)

        setupTrackingForField()
    }

    /**
     * Focus-loss validation passes true as the last argument. The debounced number, security code
     * and holder name calls omit it.
     */
    private fun setupTrackingForField() {
        with(binding) {
            cardNumberTextField.onFocusLost {
                cardFormValidationViewModel.validateCardNumber(
                    cardFormViewModel.createCard(identifiedBrand, calculateExpiration().first, calculateExpiration().second),
                    paymentMethod,
                    luhnEnabled,
                    true
                )
            }
            expirationTextField.onFocusLost {
                cardFormValidationViewModel.validateCardExpirationDate(
                    cardFormViewModel.createCard(identifiedBrand, calculateExpiration().first, calculateExpiration().second), true
                )
            }
            securityCodeTextField.onFocusLost {
                cardFormValidationViewModel.validateSecurityCode(
                    cardFormViewModel.createCard(identifiedBrand, calculateExpiration().first, calculateExpiration().second), true
                )
            }
            holderNameTextField.onFocusLost {
                cardFormValidationViewModel.validateHolderName(
                    cardFormViewModel.createCard(identifiedBrand, calculateExpiration().first, calculateExpiration().second), true
                )
            }
        }
    }

    /**
     * textChanges also emits the field's current text on subscribe. With the debounce, validation
     * runs only after FIELD_DEBOUNCE milliseconds (650) without typing. Empty text is skipped, so
     * a cleared field gets its empty-field error only through focus loss or the validation view
     * model.
     */
    private fun loadReactiveFields() {
        with(binding) {
            disposable.addAll(
                cardNumberTextField.textChanges().debounce(FIELD_DEBOUNCE, TimeUnit.MILLISECONDS).subscribe {
                    if (it.isNullOrEmpty().not()) {
                        cardFormValidationViewModel.validateCardNumber(
                            cardFormViewModel.createCard(identifiedBrand, calculateExpiration().first, calculateExpiration().second),
                            paymentMethod,
                            luhnEnabled
                        )
                    }
                },
                expirationTextField.textChanges().debounce(FIELD_DEBOUNCE, TimeUnit.MILLISECONDS).subscribe {
                    if (it.isNullOrEmpty().not()) {
                        cardFormValidationViewModel.validateCardExpirationDate(
                            cardFormViewModel.createCard(identifiedBrand, calculateExpiration().first, calculateExpiration().second), true)
                    }
                },
                securityCodeTextField.findViewById<TextInputEditText>(R.id.securityCodeTextField).textChanges().debounce(FIELD_DEBOUNCE, TimeUnit.MILLISECONDS).subscribe {
                    if (it.isNullOrEmpty().not()) {
                        cardFormValidationViewModel.validateSecurityCode(
                            cardFormViewModel.createCard(identifiedBrand, calculateExpiration().first, calculateExpiration().second))
                    }
                },
                holderNameTextField.textChanges().debounce(FIELD_DEBOUNCE, TimeUnit.MILLISECONDS).subscribe {
                    if (it.isNullOrEmpty().not()) {
                        cardFormValidationViewModel.validateHolderName(
                            cardFormViewModel.createCard(identifiedBrand, calculateExpiration().first, calculateExpiration().second))
                    }
                }
            )
        }
    }

    override fun getLayout(): Int = R.layout.fragment_card_form_ui

    /**
     * The view models are assigned first. startViewModel runs only when the checkout state has a
     * selected shop.
     */
    @Suppress("DEPRECATION")
    override fun initViewModel() {
        cardFormViewModel = getViewModel(CardFormViewModel::class.java, false)
        supportedOptionsViewModel = getViewModel(SupportedOptionsViewModel::class.java, false)
        cardFormEventViewModel = getViewModel(CardFormEventViewModel::class.java, false)
        cardFormValidationViewModel = getViewModel(CardFormValidationViewModel::class.java, false)

        checkoutStateRepository.selectedShop?.let {
            cardFormViewModel.startViewModel(it)
        }
    }

    @Suppress("RequireFirstLetterInMethodCapital")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for the card scan's request code are read. An empty scanned number counts as
        // a cancel and leaves the field untouched.
        if (requestCode == CardScanFlow.CARD_SCAN_REQUEST_CODE) {
            // The first component of the scan result is the card number.
            val resultNumber = cardScanFlow.creditCard(data).component1()
            val action = if (resultNumber.isNotEmpty()) {
                binding.cardNumberField.error = null
                (cardFormViewModel.cardNumber as MutableLiveData<String>).postValue(resultNumber)
                "accept"
            } else {
                "cancel"
            }

            // Records "accept" or "cancel" for every result carrying the scan request code.
            cardFormViewModel.cardFormTracking.trackCardScanCloseEvent(action)
        }
    }

    override fun onBackNavigation(type: String) {
        // Reports the back action with the given type and the accumulated error counts.
        cardFormViewModel.cardFormTracking.trackCardProceed(type, cardFormErrorCounter)
    }

    override fun onResume() {
        super.onResume()
        // Clearing before subscribing keeps exactly one set of text subscriptions, even when
        // onResume runs again without an onStop in between.
        disposable.clear()
        loadReactiveFields()
    }

    override fun onStop() {
        super.onStop()
        // Typing is not validated while the fragment is stopped. Subscriptions return on the next
        // onResume.
        disposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Argument keys must match those written in getFragment.
        isRejected = arguments?.getBoolean("rejected.card", false) ?: false
        luhnEnabled = arguments?.getBoolean("enabled_luhn", false) ?: false
        // The debit-acceptance flag is refreshed only when a shop is selected.
        checkoutStateRepository.selectedShop?.let { shop -> cardFormViewModel.updateIsDebitAccepted(shop) }
        binding.viewModel = cardFormViewModel
        binding.fontsUtil = fontsUtil
        binding.paymentOptionRecyclerView.apply {
            // The number of grid columns comes from an integer resource, so it can differ per
            // resource configuration.
            layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.payment_options_columns))
            adapter = optionsAdapter
        }
        binding.expirationTextField.dateFormat()
        // Every card number change asks for brand identification. The answer returns as
        // CardBrandIdentified through the shared observer.
        binding.cardNumberTextField.setCardTextChangeListener {
            supportedOptionsViewModel.identifySupportedCardBrand(it)
        }
        // The security code is also validated on every edit, with no debounce, and passes true as
        // the last argument. This runs on top of the debounced subscription.
        binding.securityCodeTextField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                cardFormValidationViewModel.validateSecurityCode(
                    cardFormViewModel.createCard(identifiedBrand, calculateExpiration().first, calculateExpiration().second), true
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // A tap on the end drawable emits SecurityClicked, which the shared observer turns into
        // the help dialog.
        binding.securityCodeTextField.drawableEndClick {
            cardFormEventViewModel.securityClicked()
        }
        // Lets the data binding observe the view model's LiveData for this fragment.
        binding.lifecycleOwner = this
        // Draws the scan button above any overlapping view so it can receive taps.
        binding.cardScanButton.bringToFront()
        binding.cardScanButton.setOnClickListener { cardFormEventViewModel.cardScanClicked() }
        // Resizes the activity window when the soft keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Observers are attached last, after the binding, adapter and listeners are ready.
        loadEvents()
    }

    /**
     * Returns the repository's selected card under "card_form_result" with RESULT_OK and finishes
     * the activity. It does nothing when the fragment is detached.
     */
    internal fun setCardFormResult() {
        val data = Intent()
        data.putExtra("card_form_result", paymentStateRepository.paymentState.selectedCreditCard)
        activity?.setResult(Activity.RESULT_OK, data)
        activity?.finish()
    }

    /**
     * Opens the progress dialog and starts the update, whose outcome arrives as
     * UpdatePaymentMethodSuccess or UpdatePaymentMethodFail. Tracking fires right away, before
     * that outcome. It records "revised" when the error count exceeds Int.default(), and
     * "succeeded" otherwise.
     */
    internal fun validate() {
        showProgressDialog()
        cardFormValidationViewModel.updateCartPaymentMethodInfo()
        val status = if (cardFormErrorCounter.errorCount > Int.default()) "revised" else "succeeded"
        cardFormViewModel.cardFormTracking.trackCardProceed(status, cardFormErrorCounter)
    }

    /**
     * By default it uses the last identified brand and dialog type 1.
     */
    private fun launchSecurityHelpDialog(
        cardBrand: String = identifiedBrand,
        dialogType: Int = 1,
    ) {
        SecurityCodeHelpDialog.newInstance(cardBrand, dialogType).apply {
            isCancelable = true
            // Uses the deprecated fragmentManager. When it is null, no dialog is shown.
            this@CardFormUIFragment.fragmentManager?.let { fragmentManager -> show(fragmentManager, SecurityCodeHelpDialog.TAG) }
        }
    }

    /**
     * Shown in the child fragment manager, so the dialog belongs to this fragment.
     */
    private fun onErrorUpdatingCard() {
        val configuration = CustomDialogConfiguration()
            .setTitle(getString(R.string.cartdialogservice_new_card))
            .setMessage(getString(R.string.cartdialogservice_description))
        CustomDialogFragment.newInstance(configuration).show(childFragmentManager, CustomDialogFragment::class.java.name)
    }

    companion object {
        /**
         * The last index replaced in the current year string. Indices 2 to 3 are the year's last
         * two digits.
         */
        private const val MAX_LENGTH = 3
        /**
         * Debounce window in milliseconds for every text field subscription.
         */
        private const val FIELD_DEBOUNCE = 650L

        /**
         * Builds the fragment with the "rejected.card" and "enabled_luhn" arguments that
         * onViewCreated reads. Both default to false.
         */
        fun getFragment(
            isRejected: Boolean = false,
            luhnEnabled: Boolean = false,
        ): CardFormUIFragment {
            return CardFormUIFragment().apply {
                Bundle().also { arguments ->
                    arguments.putBoolean("rejected.card", isRejected)
                    arguments.putBoolean("enabled_luhn", luhnEnabled)
                    setArguments(arguments)
                }
            }
        }
    }
}
