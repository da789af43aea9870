/*
 * Picks the CVV hint text, CVV length and card type label from a CardCVVData that the caller must
 * assign first, since every method reads the lateinit field and throws if it is unset.
 */
package com.renretix.fintech_checkout.delivery.checkout

import androidx.lifecycle.ViewModel

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.fintech_checkout.R
import com.renretix.fintech_checkout.domain.entities.CardCVVData

class CVVRequestViewModel : ViewModel(), PeyaKoinComponent {

    companion object {
        private const val AMEX_CVV_DIGITS = 4
        private const val GENERIC_CVV_DIGITS = 3
    }

    lateinit var cardCVVData: CardCVVData

    /**
     * Only the exact AMEX brand value counts as non-generic; any other brand string falls into the
     * generic case.
     */
    private val isGenericCardBrand: Boolean
        get() = cardCVVData.cardBrand.equals(other = CardCVVData.CardBrand.CARD_BRAND_AMEX.value).not()

    fun getCardCVVInputHelpStringId(): Int =
        if (isGenericCardBrand) R.string.cvv_input_card_generic_hint else R.string.cvv_input_card_amex_hint

    /**
     * With cvvDigits null and an AMEX brand this returns 4 and writes 4 back into cardCVVData, so
     * later calls take the else branch; any other brand gives 3.
     */
    fun getCardCVVLength(): Int = when(cardCVVData.cvvDigits) {
        null -> {
            if (isGenericCardBrand) {
                GENERIC_CVV_DIGITS.also { cardCVVData.cvvDigits = it }
            } else {
                AMEX_CVV_DIGITS.also { cardCVVData.cvvDigits = it }
            }
        }
        else -> {
            cardCVVData.cvvDigits!!
        }
    }

    /**
     * Only the exact credit value maps to the credit label; every other type, including unknown
     * ones, shows the debit label.
     */
    fun getCardTypeStringId(): Int = if (cardCVVData.type.equals(other = CardCVVData.CardType.CARD_TYPE_CREDIT.value)) {
        R.string.credit_text_value
    } else {
        R.string.debit_text_value
    }
}
