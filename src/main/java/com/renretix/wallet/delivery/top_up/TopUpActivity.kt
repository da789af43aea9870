package com.renretix.wallet.delivery.top_up

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.wallet.R
import com.renretix.wallet.domain.entities.Card
import com.renretix.wallet.domain.entities.TopUpConfirmationData
import com.renretix.wallet.domain.entities.Validation
import com.renretix.wallet.infrastructure.WalletNavigation
import java.util.LinkedList

/**
 * The top-up: the amount (typed or one of the suggested), the card that pays it among the user's
 * cards, and on to its confirmation with the top-up's payment method.
 */
class TopUpActivity : AppCompatActivity(), PeyaKoinComponent {

    private val viewModel by lazy { TopUpViewModelProvider(this, null, null)() as TopUpViewModel }
    private val tracking by lazy(TopUpTrackingProvider(this, null, null))
    private val paymentState by lazy(TopUpPaymentStateProvider(this, null, null))

    private var validation: Validation? = null
    private var selectedCard: Card? = null

    private val amountView get() = findViewById<EditText>(R.id.topUpAmount)
    private val amount: Float get() = amountView.text.toString().toFloatOrNull() ?: 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_top_up_wallet)
        val cardsGroup = findViewById<CardsRadioGroup>(R.id.topUpCards)
        cardsGroup.onRowSelected = { onCardSelected(cardsGroup.getSelectedCard()) }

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
                TopUpConfirmationData(paymentMethod.toPaymentMethod(), paymentState.creditCardAdded, card, amount, card.promoText)
            )
        }
        amountView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = updateContinue()
        })
        findViewById<Button>(R.id.topUpContinue).setOnClickListener {
            tracking.paymentMethodSelected(amountView.text.toString())
            viewModel.paymentMethodsResult.value?.let { viewModel.fetchPaymentMethod(it.paymentMethodId) }
        }
        viewModel.fetchTopUpPaymentMethods()
    }

    private fun onCardSelected(card: Card) {
        selectedCard = card
        tracking.selectedCard = card
        updateContinue()
    }

    /** The amount must be more than zero and within what the top-up (or the card) allows. */
    private fun updateContinue() {
        val limits = selectedCard?.validation?.takeIf { it.maxAmount > Float.MIN_VALUE } ?: validation
        val allowed = amount > 0f && (limits == null || amount in limits.minAmount..limits.maxAmount)
        findViewById<Button>(R.id.topUpContinue).isEnabled = allowed && selectedCard != null
    }
}
