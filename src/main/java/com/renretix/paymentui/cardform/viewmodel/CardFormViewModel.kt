/*
 * Holds the card entry form's state as LiveData fields and builds a CreditCard from their current
 * values. startViewModel requests two feature flags, whose callback shows the scan icon and sets
 * validateDebitCard. It then picks a form layout from the supported payment methods and may post a
 * header that names the shop. updateIsDebitAccepted can post a different header later, and the
 * later post replaces the earlier one. createCard fills one shared creditCard instance, so every
 * call overwrites the same object.
 */
package com.renretix.paymentui.cardform.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.fwf.businesslogic.entities.FwfFeature
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.model.utils.CountryEnum
import com.renretix.models.extensions.default
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.removeSpaces
import com.renretix.models.fwf.FwfResult
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.shopping.Shop
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.paymentui.R
import com.renretix.paymentui.cardform.CardForm
import com.renretix.paymentui.cardform.tracking.CardFormTracking
import com.renretix.paymentui.utils.CardUtils
import com.renretix.funwithflags.Features
import org.koin.core.inject

class CardFormViewModel : BaseViewModel(), PeyaKoinComponent {

    val cardFormTracking: CardFormTracking by inject()
    val locationDataRepository: LocationDataRepository by inject()
    private val fwfExecutor: FwfExecutor by inject()
    private val paymentStateRepository: PaymentStateRepository by inject()

    /**
     * The same object is returned by every createCard call, so any field that createCard does not
     * set keeps its earlier value.
     */
    internal val creditCard = CreditCard()

    var validateDebitCard: Boolean = false
    var type = String.empty()
    val scanIconVisibility = MutableLiveData<Int>().apply { value = View.GONE }
    val paymentVisibility = MutableLiveData<Int>().apply { value = View.GONE }
    val paymentBrand = MutableLiveData<Int>().apply { value = Int.default() }
    val paymentHeader = MutableLiveData<String>().apply { value = String.empty() }
    val paymentHeaderVisibility = MutableLiveData<Int>().apply { value = View.VISIBLE }
    val cardNumber = MutableLiveData<String>().apply { value = String.empty() }
    val cardHolder = MutableLiveData<String>().apply { value = String.empty() }
    val cardSecurity = MutableLiveData<String>().apply { value = String.empty() }
    val cardNameLength = MutableLiveData<Int>().apply { value = CARD_HOLDER_CHAR_LIMIT }
    val cardCvvLength = MutableLiveData<Int>().apply { value = 3 }
    val cardExpirationDate = MutableLiveData<String>().apply { value = String.empty() }

    private fun executeFwf() {
        val listFwf = listOf(
            FwfFeature(Features.CARD_SCAN.value, false),
            FwfFeature(Features.AND_BIN_DEBIT_VALIDATION.value, false),
        )
        fwfExecutor.getListFeatures(listFwf, true) {
            onFwfResponse(it)
        }
    }

    /**
     * A null shop returns false before the session flag is read.
     */
    private fun isAuthAndCapture(shop: Shop?): Boolean =
        shop != null && session.authAndCaptureEnable && shop.isAuthAndCaptureEnabled

    private fun onFwfResponse(responseValue: HashMap<String, FwfResult>) {
        // If a flag is missing from the map, its state stays unchanged: the scan icon stays GONE
        // and validateDebitCard stays false.
        responseValue[Features.CARD_SCAN.value]?.let { feature ->
            cardFormTracking.trackFwf(feature)
            (if (feature.isEnabled) View.VISIBLE else View.GONE).let {
                scanIconVisibility.postValue(it)
            }
        }
        responseValue[Features.AND_BIN_DEBIT_VALIDATION.value]?.let { feature ->
            validateDebitCard = feature.isEnabled
        }
    }

    private fun setFormLayout() {
        // WebPay methods are dropped before the first online method is chosen. If none matches,
        // nothing is posted, so paymentVisibility stays GONE and paymentBrand keeps its default.
        paymentStateRepository.getSupportedPaymentMethods()
            .filterNot { it.isWebPay }
            .find { it.isOnline }?.let {
                val form = if (it.isDecidirType) {
                    CardForm.DecidirForm(R.drawable.image_paymentmethod_decidir)
                } else {
                    CardForm.Form()
                }
                paymentVisibility.postValue(form.visibility)
                paymentBrand.postValue(form.brand)
            }
    }

    private fun onlyCreditCardAccepted(shop: Shop?): Boolean {
        // True when the selected country has Chile's code, or when both the session and the shop
        // enable auth-and-capture.
        return CountryEnum.CHILE.code == locationDataRepository.selectedCountry?.code || isAuthAndCapture(shop)
    }

    internal fun createCard(brand: String, month: String, year: String): CreditCard {
        val cardNumberToSave = cardNumber.value?.removeSpaces()
        return creditCard.apply {
            isSelected = true
            cardNumber = cardNumberToSave
            cardTypeLocal = brand
            cardType = brand
            cardName = CardUtils.getCardBrand(brand)
            holderName = cardHolder.value?.trim()
            securityCode = cardSecurity.value?.trim()
            // For example, "4111 1111 1111 1234" becomes "4111111111111234", which gives suffix
            // "1234" and bin "411111". A number shorter than the limit is kept whole, and a null
            // number gives an empty suffix and a null bin.
            suffix = cardNumberToSave?.takeLast(SUFFIX_LENGTH) ?: String.empty()
            // The qualifier is needed because inside apply, cardNumber means the CreditCard
            // property, not the LiveData field.
            bin = this@CardFormViewModel.cardNumber.value?.removeSpaces()?.take(BIN_LENGTH)
            requiresSecurityCode = true
            expirationMonth = month
            expirationYear = year
            // For example, month "07" and year "27" give "07 / 27".
            expiration = "$month / $year"
        }
    }

    fun isDebitCardTypeEnabled(): Boolean = validateDebitCard

    /**
     * Flags are requested before the layout is set. The header is posted only when businessTypeId
     * is neither null nor empty, with %s replaced by the shop name.
     */
    internal fun startViewModel(shop: Shop) {
        executeFwf()
        setFormLayout()
        if (shop.businessTypeId.isNullOrEmpty().not()) {
            paymentHeader.postValue("El monto del pedido se descontar\u00e1 de la tarjeta una vez que %s confirme el env\u00edo".format(shop.name))
        }
    }

    internal fun updateFieldsByCardBrand(cardBrand: String) {
        // Only the exact string "AMERICAN_EXPRESS" gets the American Express CVV length; every
        // other value, including an unknown brand, gets the default length.
        val cardCvvSize = when (cardBrand) {
            "AMERICAN_EXPRESS" -> CardUtils.AMERICAN_EXPRESS_CVV_LENGTH
            else -> CardUtils.CVV_LENGTH
        }
        cardCvvLength.postValue(cardCvvSize)
    }

    internal fun updateIsDebitAccepted(shop: Shop) {
        if (onlyCreditCardAccepted(shop)) {
            paymentHeader.postValue("El pago online en este local es s\u00f3lo con tarjetas de cr\u00e9dito")
        }
    }

    fun updateRejectedCard(rejectedCard: CreditCard) {
        // Restores only the number and holder from the rejected card; the security code and
        // expiration date fields keep their current values.
        cardNumber.postValue(rejectedCard.cardNumber)
        cardHolder.postValue(rejectedCard.holderName)
    }

    companion object {
        private const val SUFFIX_LENGTH = 4
        private const val BIN_LENGTH = 6
        private const val CARD_HOLDER_CHAR_LIMIT = 26
        private const val LAST_TWO_DIGITS = 2
    }
}
