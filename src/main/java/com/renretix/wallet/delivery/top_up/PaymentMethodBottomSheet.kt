/*
 * Shows a bottom sheet dialog that lists the user's cards, and optionally a wallet row or wallet
 * toggle, from a PMBottomSheetConfiguration, then publishes the chosen card through selectedCard.
 * The init block inflates the layout and runs setUpView, which fills the header, card rows and
 * wallet, preselects the configured card and then wires the action button. The selection is posted
 * when the sheet is dismissed or dragged hidden, and picking a row closes the sheet after a short
 * delay. In top-up mode, showing the sheet and tapping add card also send tracking events.
 */
package com.renretix.wallet.delivery.top_up

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView

import androidx.annotation.StyleRes
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.extensions.getActivity
import com.renretix.baseui.extensions.isVisible
import com.renretix.baseui.extensions.setInvisible
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.PeyaButton
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.notNull
import com.renretix.wallet.R
import com.renretix.wallet.delivery.checkout.PaymentMethodRadioButtonRowWidget
import com.renretix.wallet.delivery.checkout.PaymentMethodWidget
import com.renretix.wallet.domain.entities.Card
import com.renretix.wallet.domain.entities.PMBottomSheetConfiguration
import com.renretix.wallet.domain.tracking.TopUpTracking
import com.renretix.wallet.infrastructure.FlavourManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.core.inject

class PaymentMethodBottomSheet(context: Context, @StyleRes theme: Int, private val data: PMBottomSheetConfiguration) :
    BottomSheetDialog(context, theme), PeyaKoinComponent {

    /**
     * Set by show(fromError, topUpAmountString) to the amount passed in the latest call.
     */
    private var topUpAmountString = ""

    private val navigationUtils: NavigationCommandI by inject()
    private val topUpTracking: TopUpTracking by inject()

    /**
     * Written only by this class, on dismiss and on the hidden state; observers read it through
     * selectedCard.
     */
    private val _selectedCard = MutableLiveData<Card>()
    val selectedCard: LiveData<Card> = _selectedCard

    init {
        val view = layoutInflater.inflate(R.layout.cards_bottom_sheet_layout, null)
        setContentView(view)
        setUpView()
    }

    /** Every view the sheet looks up is in its layout. */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!

    /**
     * Adds one CardRadioButton per configured card, in list order, before any wallet row is
     * inserted at the top.
     */
    private fun addCardsToBottomSheet() {
        data.cardDisplay.cards.forEach { card ->
            val rb = CardRadioButton(context, card)
            findViewById<CardsRadioGroup>(R.id.cardsGroup).addRow(rb)
        }
        // The 300 ms delay runs on the main dispatcher so dismiss() is called on the UI thread
        // after the row's checked state has been drawn.
        findViewById<CardsRadioGroup>(R.id.cardsGroup).onRowSelected = {
            // Closes the sheet shortly after a row is picked
            GlobalScope.launch(Dispatchers.Main) {
                delay(300)
                dismiss()
            }
        }
    }

    internal fun enableButton() {
        findViewById<PeyaButton>(R.id.bottomSheetActionButton).isEnabled = true
    }

    internal fun isPaidWithWallet(): Boolean {
        // True when the group's selected card is the wallet, or when the separate wallet widget's
        // switch is on.
        return if (findViewById<CardsRadioGroup>(R.id.cardsGroup).selectedCard.isWallet || isWalletWidgetOn()) {
            true
        } else false
    }

    private fun isWalletWidgetOn(): Boolean {
        // A hidden wallet widget counts as off, even if its switch is checked.
        if (findViewById<PaymentMethodWidget>(R.id.bottomSheetWalletWidget).isVisible()) {
            return findViewById<PaymentMethodWidget>(R.id.bottomSheetWalletWidget).findViewById<SwitchCompat>(R.id.pmSwitch).isChecked
        }
        return false
    }

    /**
     * Runs only when the configuration has an action button; the click handling is given this
     * sheet so it can query it.
     */
    private fun setUpActionButton() {
        data.actionButton?.let {
            findViewById<PeyaButton>(R.id.bottomSheetActionButton).setVisible()
            findViewById<PeyaButton>(R.id.bottomSheetActionButton).text = it.label
            findViewById<PeyaButton>(R.id.bottomSheetActionButton).setOnClickListener(
                ActionButtonClickListener(it, this)
            )

            // Enabling depends on the preselection that setUpView applies just before this call.
            if (!findViewById<CardsRadioGroup>(R.id.cardsGroup).selectedCard.isEmpty()) {
                enableButton()
            }
        }
    }

    private fun setUpHeader() {
        findViewById<TextView>(R.id.bottomSheetTitle).text = data.header.title

        data.header.promoText?.let {
            findViewById<TextView>(R.id.bottomSheetPromoText).text = it
            findViewById<TextView>(R.id.bottomSheetPromoText).setVisible()
            FlavourManager.setTextViewDrawable(findViewById(R.id.bottomSheetPromoText), "ic_wallet_mini")
        }

        data.header.subtitle?.let {
            findViewById<TextView>(R.id.bottomSheetSubtitle).text = it
            findViewById<TextView>(R.id.bottomSheetSubtitle).setVisible()
        }
    }

    /**
     * With no walletInfo nothing is added; a fully wallet-paid order gets a non-clickable wallet
     * row at index 0; otherwise the separator is hidden and the toggle widget is shown instead.
     */
    private fun setUpWallet() {
        data.walletInfo?.let {
            if (it.isFullyPaidWithWallet) {
                val walletRb = PaymentMethodRadioButtonRowWidget(context, null,
                    0, true)
                walletRb.setContent(
                    it.walletBalanceUsed,
                    it.walletBalanceRemaining,
                    it.newLogo
                )
                walletRb.findViewById<RadioButton>(R.id.rbDeliverySelected).isClickable = false
                findViewById<CardsRadioGroup>(R.id.cardsGroup).addRow(walletRb, 0)
            } else {
                findViewById<View>(R.id.cards_bottom_sheet_layout_separator).setInvisible()

                findViewById<PaymentMethodWidget>(R.id.bottomSheetWalletWidget).setVisible()
                findViewById<PaymentMethodWidget>(R.id.bottomSheetWalletWidget).isFromBottomSheet = true
                findViewById<PaymentMethodWidget>(R.id.bottomSheetWalletWidget)
                    .setContent(it.walletBalanceUsed, it.newLogo)
                findViewById<PaymentMethodWidget>(R.id.bottomSheetWalletWidget).setSwitchCheck(
                    it.toggleWalletSwitch
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Opening fully expanded keeps the action button on screen without dragging.
        if (data.actionButton.notNull()) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Replaces every row with just the new card, checked, then dismisses, so the dismiss listener
     * posts the group's selection.
     */
    fun onCardAdded(card: Card) {
        val rb = CardRadioButton(context, card)
        rb.isChecked = true
        findViewById<CardsRadioGroup>(R.id.cardsGroup).clear()
        findViewById<CardsRadioGroup>(R.id.cardsGroup).addRow(rb)
        dismiss()
    }

    fun setUpView() {
        // Cancel covers back press and outside taps; onHide may also run from the hidden state
        // below.
        setOnCancelListener {
            data.onHide?.invoke()
        }
        (behavior as BottomSheetBehavior<*>).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        data.onHide?.invoke()
                        findViewById<CardsRadioGroup>(R.id.cardsGroup).selectedCard.let {
                            // A selection whose id is -1 is posted as an empty Card(); for
                            // example, a selected card with id -1 reaches observers as Card().
                            _selectedCard.postValue(if (it.id == -1L) Card() else it)
                        }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        setUpHeader()

        addCardsToBottomSheet()

        setUpWallet()

        // Must come after both card and wallet rows are added, and before setUpActionButton, which
        // checks the selection.
        findViewById<CardsRadioGroup>(R.id.cardsGroup).selectCard(data.cardDisplay.selectedCardId)

        setUpActionButton()

        setOnDismissListener {
            // Unlike the hidden-state path, no -1 id mapping is applied here.
            _selectedCard.postValue(findViewById<CardsRadioGroup>(R.id.cardsGroup).selectedCard)
        }

        findViewById<TextView>(R.id.bottomSheetAddCardButton).setOnClickListener {
            // Opens the card form with the configured payment method and top-up flag; its result
            // comes back through onCardAdded.
            navigationUtils.gotoCreditCardForm(
                context.getActivity(),
                data.paymentMethod,
                false,
                false,
                data.isTopUp
            )
            if (data.isTopUp) topUpTracking.addCard()
        }
    }

    /**
     * Records the amount, tracks the load only in top-up mode, then sets the background before
     * showing the dialog.
     */
    fun show(fromError: Boolean, topUpAmountString: String) {
        this.topUpAmountString = topUpAmountString

        if (data.isTopUp) topUpTracking.topUpPmLoaded(topUpAmountString, fromError)

        window?.setBackgroundDrawableResource(R.color.grape_75_bs)
        show()
    }

    /**
     * Toggles the progress bar's visibility from the flag passed in.
     */
    fun showLoading(show: Boolean) {
        findViewById<ProgressBar>(R.id.bsLoading).setVisible(show)
    }
}
