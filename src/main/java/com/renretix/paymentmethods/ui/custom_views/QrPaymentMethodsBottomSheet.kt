/*
 * Shows a bottom sheet dialog that lists the user's QR payment cards, with an optional wallet row
 * or wallet toggle, and reports the chosen card. On create it registers view-model observers. It
 * then either validates a newly added card by its bin or loads the card list directly. A
 * validation result triggers the load, and each loaded list rebuilds the view through setUpView.
 * The choice leaves through the action button's onClick, through selectedQrCard when the sheet is
 * hidden or dismissed, and through data.onHide on cancel or hide.
 */
package com.renretix.paymentmethods.ui.custom_views

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renretix.R
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.extensions.getActivity
import com.renretix.baseui.extensions.isVisible
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setInvisible
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.PeyaButton
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.notNull
import com.renretix.paymentmethods.domain.entities.QrCard
import com.renretix.paymentmethods.infrastructure.services.RequestState
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.QrAtDoorViewModel
import com.renretix.paymentmethods.tracking.QrTracking
import com.renretix.paymentmethods.utils.QrPMBottomSheetConfiguration
import com.renretix.wallet.delivery.checkout.PaymentMethodWidget
import kotlin.LazyThreadSafetyMode

/**
 * Observers are scoped to lifecycleOwner; the view model, navigation and tracking come from Koin
 * through PeyaKoinComponent.
 */
class QrPaymentMethodsBottomSheet(
    context: Context,
    @StyleRes theme: Int,
    private val data: QrPMBottomSheetConfiguration,
    private val lifecycleOwner: LifecycleOwner
) : BottomSheetDialog(context, theme), PeyaKoinComponent {
    /**
     * Fetched from Koin on first use without synchronization (LazyThreadSafetyMode.NONE), so
     * constructing the sheet resolves nothing.
     */
    private val navigationUtils: NavigationCommandI by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<NavigationCommandI>() }
    private val qrAtDoorViewModel: QrAtDoorViewModel by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<QrAtDoorViewModel>() }
    private val qrTracking: QrTracking by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<QrTracking>() }

    /**
     * Last userCards received from qrPaymentMethods; null until the first emission.
     */
    private var usersQrPaymentMethods: List<QrCard>? = null

    /**
     * Set only by the validation observer; when true, each setUpView appends and selects
     * newQrCardAdded after the card rows.
     */
    private var hasToShowNewCardAdded = false
    /**
     * Guards addBottomSheetCallback, since setUpView runs on every list emission and stacked
     * callbacks would call onHide and post the card several times per hide.
     */
    private var isHideCallbackAdded = false
    /**
     * Assigned only when data.newAddedQrCard is non-null, and read only when hasToShowNewCardAdded
     * is true.
     */
    private lateinit var newQrCardAdded: QrCard

    /**
     * Written with postValue, so observers get the value later on the main thread; if two posts
     * happen before delivery, only the last is kept.
     */
    private val _selectedCard = MutableLiveData<QrCard>()
    val selectedQrCard: LiveData<QrCard> = _selectedCard

    init {
        val contentView = layoutInflater.inflate(R.layout.qr_payment_methods_bottom_sheet_layout, null)
        setContentView(contentView)
    }

    /** Every view the sheet looks up is in its layout. */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!

    /**
     * Runs on every qrPaymentMethods emission, replacing the rows with one per card; a null list
     * leaves none.
     */
    private fun addCardsToBottomSheet() {
        // Clearing first keeps repeated emissions from duplicating rows.
        findViewById<QrCardsRadioGroup>(R.id.cardsGroup).removeRows()
        usersQrPaymentMethods?.forEach {
            val cardButton = QrCardRadioButton(context, it)
            findViewById<QrCardsRadioGroup>(R.id.cardsGroup).addRow(cardButton)
        }

        // Reassigned on each rebuild; selecting any row enables the action button, and nothing
        // here disables it again.
        findViewById<QrCardsRadioGroup>(R.id.cardsGroup).onRowSelected = {
            enableButton()
        }
    }

    private fun continueWithQrPaymentMethods() {
        qrAtDoorViewModel.loadQrPaymentMethods()
    }

    private fun enableButton() {
        findViewById<PeyaButton>(R.id.bottomSheetActionButton).isEnabled = true
    }

    /**
     * True when the selected row is the wallet row, which exists in the fully-paid case, or when
     * the partial-wallet switch is visible and on.
     */
    internal fun isPaidWithWallet(): Boolean =
        ((findViewById<QrCardsRadioGroup>(R.id.cardsGroup)).selectedCard.isWallet()
                || isWalletWidgetOn())

    /**
     * Comparing with == true makes a null switch value count as off.
     */
    private fun isWalletWidgetOn() =
        findViewById<PaymentMethodWidget>(R.id.bottomSheetWalletWidget).isVisible() == true
                && findViewById<PaymentMethodWidget>(R.id.bottomSheetWalletWidget).isCheked.value == true

    private fun setUpActionButton() {
        // Without an actionButton config, the button gets no listener and is never enabled here.
        data.actionButton?.let { buttonConfig ->
            findViewById<PeyaButton>(R.id.bottomSheetActionButton).setOnClickListener {
                // Wallet and empty selections are sent as null, so onClick gets a real card or
                // nothing, and the wallet flag travels separately; e.g. with the wallet row
                // selected, the call is onClick(null, true).
                val selectedCard = findViewById<QrCardsRadioGroup>(R.id.cardsGroup).selectedCard.let { card ->
                    if (card.isWallet() || card.isEmpty()) null else card
                }

                buttonConfig.onClick(selectedCard, isPaidWithWallet())
            }

            // Covers a selection made before this call, such as the configured selectedCardId.
            if (!findViewById<QrCardsRadioGroup>(R.id.cardsGroup).selectedCard.isEmpty()) {
                enableButton()
            }
        }
    }

    private fun setUpObservers() {
        // Every emission rebuilds the sheet through setUpView.
        qrAtDoorViewModel.qrPaymentMethods.observe(lifecycleOwner) { usersQrPaymentMethodsResult ->
            usersQrPaymentMethods = usersQrPaymentMethodsResult.userCards
            setUpView()
        }

        // The card list is loaded whatever the validation result; the flag only decides whether
        // the new card is shown.
        qrAtDoorViewModel.qrPaymentMethodValidNewAddedCard.observe(lifecycleOwner) { isValidNewQrCard ->
            hasToShowNewCardAdded = isValidNewQrCard
            continueWithQrPaymentMethods()
        }

        qrAtDoorViewModel.qrPaymentMethodsRequestState.observe(lifecycleOwner) { requestState ->
            requestState?.let {
                // States other than these three fall to the empty branch and change nothing.
                when (it) {
                    // Content is made invisible rather than gone, so it keeps its space while the
                    // spinner shows.
                    RequestState.Loading -> {
                        findViewById<ProgressBar>(R.id.bsLoading)
                            .setVisible()

                        findViewById<TextView>(R.id.bottomSheetTitle)
                            .setInvisible()

                        findViewById<TextView>(R.id.bottomSheetSubtitle)
                            .setInvisible()

                        findViewById<View>(R.id.cards_bottom_sheet_layout_separator)
                            .setInvisible()

                        findViewById<LinearLayout>(R.id.qr_payment_method_bottom_sheet_cards_layout)
                            .setInvisible()
                    }
                    RequestState.Loaded -> {
                        findViewById<ProgressBar>(R.id.bsLoading)
                            .setGone()

                        findViewById<TextView>(R.id.bottomSheetTitle)
                            .setVisible()

                        findViewById<TextView>(R.id.bottomSheetSubtitle)
                            .setVisible()

                        findViewById<View>(R.id.cards_bottom_sheet_layout_separator)
                            .setVisible()

                        findViewById<LinearLayout>(R.id.qr_payment_method_bottom_sheet_cards_layout)
                            .setVisible()
                    }
                    // Error hides only the spinner; content hidden by Loading stays invisible.
                    RequestState.Error -> {
                        findViewById<ProgressBar>(R.id.bsLoading)
                            .setGone()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun setUpView() {
        // A cancel only notifies onHide here; the card is posted by the dismiss listener that
        // follows a cancel.
        setOnCancelListener {
            data.onHide?.invoke()
        }
        if (!isHideCallbackAdded) {
        isHideCallbackAdded = true
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    data.onHide?.invoke()
                    // An unselected group reports id -1, which is replaced by a default QrCard
                    // before posting; the dismiss listener instead posts the group's card as is.
                    val currentCard =
                        findViewById<QrCardsRadioGroup>(R.id.cardsGroup).selectedCard.let {
                            if (it.id == -1L) {
                                QrCard()
                            } else {
                                it
                            }
                        }
                    _selectedCard.postValue(currentCard)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        }
        // Order matters: the rows are rebuilt, then the new card is appended, then the wallet row
        // is inserted at index 0, and the configured id is selected after onCardAdded's selection.
        addCardsToBottomSheet()
        if (hasToShowNewCardAdded) {
            onCardAdded(newQrCardAdded)
        }
        setUpWallet()
        findViewById<QrCardsRadioGroup>(R.id.cardsGroup).selectCard(data.cardDisplay.selectedCardId)
        setUpActionButton()
        setOnDismissListener {
            _selectedCard.postValue(findViewById<QrCardsRadioGroup>(R.id.cardsGroup).selectedCard)
        }
        findViewById<TextView>(R.id.bottomSheetAddCardButton)
            .setOnClickListener {
                // Opens the card form from the activity behind the dialog's context.
                navigationUtils.gotoCreditCardForm(
                    context.getActivity(),
                    null,
                    false,
                    false,
                    false
                )
            }
    }

    private fun setUpWallet() {
        // With no walletInfo, no wallet UI is added.
        data.walletInfo?.let { walletInfo ->
            if (walletInfo.isFullyPaidWithWallet) {
                // Fully paid: a non-clickable wallet row goes first in the card group, and
                // isPaidWithWallet reads it through the group's selection.
                val walletPmWidget = PaymentMethodRadioButtonRowWidget(context)
                with(walletInfo) {
                    walletPmWidget.setContent(walletBalanceUsed, walletBalanceRemaining, newLogo)
                }
                walletPmWidget.isClickable = false
                findViewById<QrCardsRadioGroup>(R.id.cardsGroup).addRow(walletPmWidget, 0)
            } else {
                // Partially paid: the separate wallet widget with its switch is shown and the
                // separator is hidden; a later Loaded state makes the separator visible again.
                findViewById<View>(R.id.cards_bottom_sheet_layout_separator).setInvisible()
                findViewById<PaymentMethodWidget>(R.id.bottomSheetWalletWidget).apply {
                    setVisible()
                    isFromBottomSheet = true
                    setContent(walletInfo.walletBalanceUsed, walletInfo.newLogo)
                    setSwitchCheck(walletInfo.toggleWalletSwitch)
                }
            }
        }
    }

    private fun validateNewAddedCard() {
        // The load is deferred to the validation observer when a new card exists; otherwise the
        // list is loaded at once.
        data.newAddedQrCard?.let {
            qrAtDoorViewModel.validateNewAddedCard(it.bin)
            newQrCardAdded = it
        } ?: continueWithQrPaymentMethods()
    }

    /**
     * Appends the card as the last row and selects it by id; the next setUpView removes it unless
     * hasToShowNewCardAdded re-adds newQrCardAdded.
     */
    fun onCardAdded(qrCard: QrCard) {
        with(findViewById<QrCardsRadioGroup>(R.id.cardsGroup)) {
            addRow(QrCardRadioButton(this@QrPaymentMethodsBottomSheet.context, qrCard))
            selectCard(qrCard.id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are registered first, so the validation or load started next reports into
        // them.
        setUpObservers()
        validateNewAddedCard()
    }

    override fun onStart() {
        super.onStart()
        // Only sheets with an action button open fully expanded.
        if (data.actionButton.notNull()) behavior.state = BottomSheetBehavior.STATE_EXPANDED
        qrTracking.trackQrPmLoaded()
    }

    override fun onStop() {
        super.onStop()
        qrTracking.trackQrPmClosed()
    }

    /**
     * Lets callers drive the spinner directly; the next request-state emission can change it
     * again.
     */
    fun showLoading(show: Boolean) {
        findViewById<ProgressBar>(R.id.bsLoading).setVisible(show)
    }
}
