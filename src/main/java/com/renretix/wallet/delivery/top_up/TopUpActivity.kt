package com.renretix.wallet.delivery.top_up

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.wallet.R
import com.renretix.wallet.domain.entities.Card
import com.renretix.wallet.domain.entities.PMBottomSheetConfiguration
import com.renretix.wallet.domain.entities.TopUpConfirmationData
import com.renretix.wallet.domain.entities.Validation
import com.renretix.wallet.infrastructure.WalletNavigation
import java.util.LinkedList

/**
 * The top-up: the amount (typed or one of the suggested), the card that pays it among the user's
 * cards (or, from the cards sheet, another one or a card added in the card form), and on to its
 * confirmation with the top-up's payment method. A saved card is tokenized again with its security
 * code, which is asked for here.
 */
class TopUpActivity : AppCompatActivity(), PeyaKoinComponent {

    private val viewModel by lazy { TopUpViewModelProvider(this, null, null)() as TopUpViewModel }
    private val tracking by lazy(TopUpTrackingProvider(this, null, null))
    private val paymentState by lazy(TopUpPaymentStateProvider(this, null, null))

    private var validation: Validation? = null
    private var selectedCard: Card? = null
    private var sheet: PaymentMethodBottomSheet? = null

    private val amountView get() = findViewById<EditText>(R.id.topUpAmount)
    private val amount: Float get() = amountView.text.toString().toFloatOrNull() ?: 0f
    private val securityCodeView get() = findViewById<EditText>(R.id.topUpSecurityCode)
    private val cardsGroup get() = findViewById<CardsRadioGroup>(R.id.topUpCards)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_top_up_wallet)
        cardsGroup.onRowSelected = { onCardSelected(cardsGroup.selectedCard) }
        findViewById<View>(R.id.topUpChooseCard).setOnClickListener { showCardsSheet() }

        viewModel.paymentMethodsResult.observe(this) { result ->
            val cards = result?.userCards.orEmpty()
            validation = result?.validation
            tracking.cards = cards
            cards.forEach { cardsGroup.addRow(CardRadioButton(this, it)) }
            val suggested = findViewById<LinearLayout>(R.id.topUpSuggestedAmounts)
            result?.suggestedAmounts.orEmpty().forEach { suggestedAmount ->
                suggested.addView(Button(this).apply {
                    text = suggestedAmount.toInt().toString()
                    setOnClickListener(TopUpSuggestedAmountClickListener(suggestedAmount.toInt(), this@TopUpActivity, LinkedList<Any>()))
                })
            }
            if (cards.isNotEmpty()) cardsGroup.selectFirstRow()
            tracking.topUpLoad()
        }
        viewModel.paymentMethods.observe(this) { paymentMethod ->
            val card = selectedCard ?: return@observe
            paymentMethod ?: return@observe
            WalletNavigation.goToTopUpConfirmation(
                this,
                TopUpConfirmationData(paymentMethod.toPaymentMethod(), creditCardOf(card), card, amount, card.promoText)
            )
        }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = updateContinue()
        }
        amountView.addTextChangedListener(watcher)
        securityCodeView.addTextChangedListener(watcher)
        findViewById<Button>(R.id.topUpContinue).setOnClickListener {
            tracking.paymentMethodSelected(amountView.text.toString())
            viewModel.paymentMethodsResult.value?.let { viewModel.fetchPaymentMethod(it.paymentMethodId) }
        }
        viewModel.fetchTopUpPaymentMethods()
    }

    private fun onCardSelected(card: Card) {
        selectedCard = card
        tracking.selectedCard = card
        securityCodeView.visibility = if (isAdded(card)) View.GONE else View.VISIBLE
        updateContinue()
    }

    /** The card just added in the card form (PaymentState.creditCardAdded) is [card]. */
    private fun isAdded(card: Card) = paymentState.creditCardAdded?.suffix == card.suffix

    /**
     * The card as its provider tokenizes it: the one added in the card form (number and code), or
     * the saved card (its provider's card id) with the security code typed here.
     */
    private fun creditCardOf(card: Card): CreditCard = paymentState.creditCardAdded?.takeIf { isAdded(card) }
        ?: card.toCreditCard().also { it.securityCode = securityCodeView.text.toString().trim() }

    /**
     * The amount must be more than zero and within what the top-up (or the card) allows; a saved
     * card needs its security code.
     */
    private fun updateContinue() {
        val limits = selectedCard?.validation?.takeIf { it.maxAmount > Float.MIN_VALUE } ?: validation
        val allowed = amount > 0f && (limits == null || amount in limits.minAmount..limits.maxAmount)
        val card = selectedCard
        val codeTyped = card != null && (isAdded(card) || securityCodeView.text.trim().length in 3..4)
        findViewById<Button>(R.id.topUpContinue).isEnabled = allowed && codeTyped
    }

    /** The cards sheet: the user's cards, the one chosen checked, and the card form to add one. */
    private fun showCardsSheet() {
        val result = viewModel.paymentMethodsResult.value ?: return
        val config = PMBottomSheetConfiguration(
            header = PMBottomSheetConfiguration.Header(getString(R.string.wallet_top_up_cards_title)),
            cardsConfig = PMBottomSheetConfiguration.CardDisplay(cardsGroup.rows.map { it.card }, selectedCard?.id ?: -1L),
            paymentMethod = PaymentMethod().also { it.id = result.paymentMethodId.toLong(); it.isOnline = true },
            isTopUp = true
        )
        sheet = PaymentMethodBottomSheet(this, 0, config).also { sheet ->
            sheet.selectedCard.observe(this) { onSheetCard(it) }
            sheet.show(false, amountView.text.toString())
        }
    }

    /** The card the sheet closed with pays the top-up (a card added there joins the list). */
    private fun onSheetCard(card: Card) {
        if (card.isEmpty() || card.isWallet) return
        val row = cardsGroup.rows.firstOrNull { it.card == card } ?: CardRadioButton(this, card).also { cardsGroup.addRow(it) }
        row.callOnClick()
    }

    /** The card form the sheet opened answers with the card added; the sheet takes it and closes. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val added = data?.getSerializableExtra(CARD_FORM_RESULT) as? CreditCard
        if (resultCode == Activity.RESULT_OK && added != null) sheet?.onCardAdded(Card.fromCreditCard(added))
    }

    private companion object {
        const val CARD_FORM_RESULT = "card_form_result"
    }
}
