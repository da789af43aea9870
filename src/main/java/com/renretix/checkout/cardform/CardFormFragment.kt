/*
 * Hosts the card entry form: it reads its launch flags from arguments, binds the form view models
 * to the layout, and turns field input into calls on CardFormValidationViewModel. Input reaches
 * validation in three ways: text changes debounced by 650 ms, subscribed in onResume and cleared
 * in onStop; focus-loss listeners; and a per-keystroke watcher on the security code. Results come
 * back as LiveData events handled by the two observer classes, which call back into this
 * fragment's internal members. validate starts the cart update, and its success event ends in
 * setCardFormResult, which returns the chosen card to the activity and finishes it.
 */
package com.renretix.checkout.cardform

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
import com.renretix.R
import com.renretix.paymentui.view.dialogs.SecurityCodeHelpDialog
import com.renretix.baseui.extensions.dateFormat
import com.renretix.baseui.extensions.drawableEndClick
import com.renretix.baseui.extensions.onFocusLost
import com.renretix.baseui.views.BaseMVVMFragment
import com.renretix.checkout.cardform.paymentoptions.PaymentOptionsAdapter
import com.renretix.checkout.cardform.tracking.CardFormErrorCounter
import com.renretix.checkout.cardform.viewmodel.CardFormEvent
import com.renretix.checkout.cardform.viewmodel.CardFormEventViewModel
import com.renretix.checkout.cardform.viewmodel.CardFormValidationViewModel
import com.renretix.checkout.cardform.viewmodel.CardFormViewModel
import com.renretix.checkout.cardform.viewmodel.SupportedOptionsViewModel
import com.renretix.databinding.FragmentCardFormBinding
import com.renretix.di.ext.inject
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.extensions.ContextUtils
import com.renretix.extensions.ViewUtils
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.default
import com.renretix.models.extensions.isBooleanAndTrue
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.Shop
import com.renretix.orderui.view.customviews.CartServiceDialog
import com.renretix.paymentui.commons.CardScanFlow
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.utils.Event
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.concurrent.TimeUnit

class CardFormFragment : BaseMVVMFragment<FragmentCardFormBinding>(), CardFormNavigator {
    internal val cardScanFlow: CardScanFlow by inject()
    private val imageUrlProvider: ImageUrlProvider by inject()
    internal val checkoutStateRepository: CheckoutStateRepository by inject()
    private val paymentState: Lazy<PaymentState> = PeyaKoinJavaComponent.inject(PaymentState::class.java)
    internal val cardFormErrorCounter: CardFormErrorCounter by inject()
    /**
     * Stays "UNKNOWN" until the first CardBrandIdentified event arrives.
     */
    internal var identifiedBrand: String = "UNKNOWN"
    /**
     * Created once and reused: onResume and onStop only clear it, which disposes the current
     * subscriptions but still lets it accept new ones.
     */
    private val disposable by lazy { CompositeDisposable() }
    /**
     * Drops WebPay and WebPay one-click methods, then picks the online method with the highest id;
     * without a selected shop it searches a default Shop. If no online method remains, last throws
     * NoSuchElementException on first access, which happens inside the validation calls.
     */
    internal val paymentMethod: PaymentMethod by lazy {
        (checkoutStateRepository.getSelectedShop() ?: Shop()).paymentMethods
            .filter { !it.isWebPay && !it.isWebPayOneClick }
            .sortedBy { it.id }
            .last { it.isOnline }
    }
    /**
     * Built on first access in onViewCreated, and it reads supportedOptionsViewModel, so
     * initViewModel must already have set that lateinit property, or access throws
     * UninitializedPropertyAccessException.
     */
    internal val optionsAdapter: PaymentOptionsAdapter by lazy {
        PaymentOptionsAdapter(
            imageUrlProvider,
            supportedOptionsViewModel.loadOptionImages(checkoutStateRepository.getSelectedShop() ?: Shop())
        )
    }
    /**
     * A single instance serves the events of both cardFormEventViewModel and
     * supportedOptionsViewModel (see loadEvents).
     */
    private val observer: Observer<Event<CardFormEvent?>> by lazy { CardFormEventObserver(this) }
    private val validationObserver: Observer<Event<CardFormEvent?>> by lazy { CardFormValidationEventObserver(this) }
    private lateinit var cardFormEventViewModel: CardFormEventViewModel
    internal lateinit var cardFormValidationViewModel: CardFormValidationViewModel
    internal lateinit var cardFormViewModel: CardFormViewModel
    /**
     * Filled from arguments in onViewCreated; these defaults apply only until then.
     */
    private var isPlus: Boolean = false
    private var isRejected: Boolean = false
    private var luhnEnabled: Boolean = false

    internal lateinit var supportedOptionsViewModel: SupportedOptionsViewModel

    // The two-digit year typed by the user replaces the last two digits of the current year.
    private fun calculateExpiration(): Pair<String, String> {
        // Expects "MM/YY" text such as "08/27"; any text without exactly one slash fails the size
        // check, and both values fall back to Int.default() as text.
        val expiration = cardFormViewModel.cardExpirationDate.value?.split("/")
        return if (expiration?.size == 2) {
            // A typed year "27" replaces characters 2 and 3 of the current four-digit year and
            // keeps its first two digits; a one-digit typed year leaves a three-character string.
            val year = Calendar.getInstance().get(Calendar.YEAR).toString().replaceRange(2..3, expiration[1]).toString()
            val month = expiration[Int.default()]
            Pair(month, year)
        } else Pair(Int.default().toString(), Int.default().toString())
    }

    /**
     * Shows nothing when fragmentManager is null.
     */
    internal fun launchSecurityHelpDialog(cardBrand: String = identifiedBrand, dialogType: Int = 1) {
        SecurityCodeHelpDialog.newInstance(cardBrand, dialogType).apply {
            isCancelable = true
            this@CardFormFragment.fragmentManager?.let {
                show(it, SecurityCodeHelpDialog.TAG)
            }
        }
    }

    private fun loadEvents() {
        // Bound to viewLifecycleOwner, so these observers are removed when the view is destroyed
        // and added again on the next onViewCreated.
        cardFormEventViewModel.eventTriggered.observe(viewLifecycleOwner, observer)
        supportedOptionsViewModel.eventTriggered.observe(viewLifecycleOwner, observer)
        cardFormValidationViewModel.validationEvent.observe(viewLifecycleOwner, validationObserver)

        setupTrackingForField()
    }

    /**
     * Called from onResume right after clearing, so each resume holds exactly one subscription per
     * field.
     */
    private fun loadReactiveFields() {
        binding.run {
            disposable.addAll(
                cardNumberTextField.textChanges()
                    .debounce(FIELD_DEBOUNCE, TimeUnit.MILLISECONDS)
                    .subscribe {
                        it?.let {
                            // Empty text is skipped here; an empty field is still validated when
                            // it loses focus.
                            if (it.isNotEmpty()) {
                                // Builds a fresh card from the current view-model fields on each
                                // emission; calculateExpiration runs twice, once for the month and
                                // once for the year.
                                cardFormValidationViewModel.validateCardNumber(cardFormViewModel.createCard(identifiedBrand, calculateExpiration().first, calculateExpiration().second), paymentMethod, luhnEnabled)
                            }
                        }
                    },
                expirationTextField.textChanges()
                    .debounce(FIELD_DEBOUNCE, TimeUnit.MILLISECONDS)
                    .subscribe {
                        it?.let {
                            if (it.isNotEmpty()) {
                                cardFormValidationViewModel.validateCardExpirationDate(cardFormViewModel.createCard(identifiedBrand, calculateExpiration().first, calculateExpiration().second), true)
                            }
                        }
                    },
                securityCodeTextField.findViewById<TextInputEditText>(R.id.securityCodeTextField).textChanges()
                    .debounce(FIELD_DEBOUNCE, TimeUnit.MILLISECONDS)
                    .subscribe {
                        it?.let {
                            if (it.isNotEmpty()) {
                                cardFormValidationViewModel.validateSecurityCode(cardFormViewModel.createCard(identifiedBrand, calculateExpiration().first, calculateExpiration().second))
                            }
                        }
                    },
                holderNameTextField.textChanges()
                    .debounce(FIELD_DEBOUNCE, TimeUnit.MILLISECONDS)
                    .subscribe {
                        it?.let {
                            if (it.isNotEmpty()) {
                                cardFormValidationViewModel.validateHolderName(cardFormViewModel.createCard(identifiedBrand, calculateExpiration().first, calculateExpiration().second))
                            }
                        }
                    },
                documentTextField.textChanges()
                    .debounce(FIELD_DEBOUNCE, TimeUnit.MILLISECONDS)
                    .subscribe {
                        it?.let {
                            if (it.isNotEmpty()) {
                                // Document validation takes the view model's document value rather
                                // than a card.
                                cardFormValidationViewModel.validateDocument(cardFormViewModel.document.value, paymentMethod)
                            }
                        }
                    }
            )
        }
    }

    /**
     * The dialog's action retries updateCartPaymentMethodInfo, and its outcome arrives again as
     * UpdatePaymentMethodSuccess or UpdatePaymentMethodFail in the validation observer.
     */
    internal fun onErrorUpdatingCard() {
        CartServiceDialog.showDialog(fragmentManager, R.string.cartdialogservice_new_card, R.string.cartdialogservice_description) {
            cardFormValidationViewModel.updateCartPaymentMethodInfo()
        }
    }

    /**
     * Each field is validated when it loses focus, empty or not. These calls add a trailing true
     * that the debounced card-number, security-code, holder-name and document calls omit.
     */
    private fun setupTrackingForField() {
        binding.run {
            cardNumberTextField.onFocusLost {
                cardFormValidationViewModel.validateCardNumber(cardFormViewModel.createCard(identifiedBrand, calculateExpiration().first, calculateExpiration().second), paymentMethod, luhnEnabled, true)
            }

            expirationTextField.onFocusLost {
                cardFormValidationViewModel.validateCardExpirationDate(cardFormViewModel.createCard(identifiedBrand, calculateExpiration().first, calculateExpiration().second), true)
            }

            securityCodeTextField.onFocusLost {
                cardFormValidationViewModel.validateSecurityCode(cardFormViewModel.createCard(identifiedBrand, calculateExpiration().first, calculateExpiration().second), true)
            }

            holderNameTextField.onFocusLost {
                cardFormValidationViewModel.validateHolderName(cardFormViewModel.createCard(identifiedBrand, calculateExpiration().first, calculateExpiration().second), true)
            }

            documentTextField.onFocusLost {
                cardFormValidationViewModel.validateDocument(cardFormViewModel.document.value, paymentMethod, true)
            }
        }
    }

    override fun initViewModel() {
        cardFormViewModel = getViewModel(CardFormViewModel::class.java, false)
        supportedOptionsViewModel = getViewModel(SupportedOptionsViewModel::class.java, false)
        cardFormEventViewModel = getViewModel(CardFormEventViewModel::class.java, false)
        cardFormValidationViewModel = getViewModel(CardFormValidationViewModel::class.java, false)
        // startViewModel is skipped when no shop is selected.
        checkoutStateRepository.getSelectedShop()?.let { shop -> cardFormViewModel.startViewModel(shop) }
    }

    override fun initializeInjector() {
        activity?.let { ui ->
            ContextUtils.getUiComponent(ui)?.inject(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the card-scan request code is handled; other results go to super alone.
        if (requestCode == CardScanFlow.CARD_SCAN_REQUEST_CODE) {
            // Destructures the first component of the scan result as the card number.
            val (creditCard) = cardScanFlow.creditCard(data)

            // A non-empty number clears the card-number error and posts the number into the view
            // model's LiveData. An empty number counts as a cancelled scan, so the tracked result
            // is "accept" or "cancel".
            val result = if (creditCard.isNotEmpty()) {
                binding.cardNumberField.error = null
                (cardFormViewModel.cardNumber as MutableLiveData<String>).postValue(creditCard)
                "accept"
            } else {
                "cancel"
            }

            cardFormViewModel.cardFormTracking.trackCardScanCloseEvent(result)
        }
    }

    override fun onBackNavigation(type: String) {
        // Tracking with the error counter happens only outside the plus flow, as in validate.
        if (!isPlus) cardFormViewModel.cardFormTracking.trackCardProceed(type, cardFormErrorCounter)
    }

    override fun onResume() {
        super.onResume()
        // onResume can follow onPause without an onStop, so clearing here keeps a single
        // subscription per field.
        disposable.clear()
        loadReactiveFields()
    }

    override fun onStop() {
        super.onStop()
        // Stops debounced validation while the fragment isn't visible; onResume subscribes again.
        disposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keys match those written by getFragment, and == true turns missing arguments into
        // false.
        isRejected = arguments?.getBoolean("rejected.card", false) == true
        isPlus = arguments?.getBoolean("is_payment_plus", false) == true
        luhnEnabled = arguments?.getBoolean("enabled_luhn", false) == true
        checkoutStateRepository.getSelectedShop()?.let { shop -> cardFormViewModel.updateIsDebitAccepted(shop) }
        cardFormViewModel.updatePlusLayout(isPlus)
        binding.run {
            viewModel = cardFormViewModel
            eventViewModel = cardFormEventViewModel
            fontsUtil = this@CardFormFragment.fontsUtil
            paymentOptionRecyclerView.let { list ->
                list.layoutManager = GridLayoutManager(list.context, list.resources.getInteger(R.integer.payment_options_columns))
                list.adapter = optionsAdapter
            }
            expirationTextField.dateFormat()
            // Every card-number change asks the supported-options view model to identify the
            // brand; that view model's events reach CardFormEventObserver through loadEvents.
            ViewUtils.setCardTextChangeListener(cardNumberTextField) { supportedOptionsViewModel.identifySupportedCardBrand(it) }
            securityCodeTextField.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Validates the security code on every edit without debounce, on top of the
                    // debounced and focus-loss checks.
                    cardFormValidationViewModel.validateSecurityCode(cardFormViewModel.createCard(identifiedBrand, calculateExpiration().first, calculateExpiration().second), true)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // The tap goes through the event view model rather than opening the dialog directly.
            securityCodeTextField.drawableEndClick { this@CardFormFragment.cardFormEventViewModel.securityClicked() }

            // Lets data binding observe the view models' LiveData, which are assigned above.
            lifecycleOwner = this@CardFormFragment
            cardScanButton.bringToFront()
            cardScanButton.setOnClickListener { cardFormEventViewModel.cardScanClicked() }
        }

        // Resizes the window for the soft keyboard so the lower fields stay reachable.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        // Registered after the binding, adapter and listeners are in place, so handled events find
        // them ready.
        loadEvents()
    }

    /**
     * Called from the validation observer after UpdatePaymentMethodSuccess.
     */
    internal fun setCardFormResult() {
        val intent = Intent()
        intent.putExtra("card_form_result", paymentState.value.selectedCreditCard)

        // Mercado Pago type methods return result code 120 with the method attached; all others
        // return RESULT_OK with only the card.
        if (paymentState.value.selectedPaymentMethod?.isMercadoPagoType().isBooleanAndTrue()) {
            intent.putExtra("payment_method_online_selected", paymentState.value.selectedPaymentMethod)
            activity?.setResult(120, intent)
        } else {
            activity?.setResult(Activity.RESULT_OK, intent)
        }

        // Tracks the typed CVV length as text, for example "3" for a three-digit code, before
        // finishing.
        cardFormViewModel.cardFormTracking.trackCardCVVLength(binding.securityCodeTextField.length().toString())

        activity?.finish()
    }

    /**
     * Shows the progress dialog that the validation observer closes on UpdatePaymentMethodSuccess
     * or UpdatePaymentMethodFail.
     */
    internal fun validate() {
        showProgressDialog()
        cardFormValidationViewModel.updateCartPaymentMethodInfo()
        // The counter is filled by the validation observer as field errors are shown.
        val option = if (cardFormErrorCounter.errorCount > Int.default()) "revised" else "succeeded"

        if (!isPlus) {
            cardFormViewModel.cardFormTracking.trackCardProceed(option, cardFormErrorCounter)
            cardFormViewModel.cardFormTracking.trackCardCVVLength(binding.securityCodeTextField.length().toString())
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_card_form
    }

    companion object {
        private const val MAX_LENGTH = 3
        /**
         * Milliseconds of input silence before a debounced field validates.
         */
        private const val FIELD_DEBOUNCE = 650L

        /**
         * Writes the same keys that onViewCreated reads; isRejected is stored in the arguments as
         * well.
         */
        fun getFragment(isPlus: Boolean = false, isRejected: Boolean = false, luhnEnabled: Boolean = false): CardFormFragment {
            val fragment = CardFormFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("is_payment_plus", isPlus)
                putBoolean("rejected.card", isRejected)
                putBoolean("enabled_luhn", luhnEnabled)
            }
            return fragment
        }
    }
}
