/*
 * Backs a card entry form whose view observes the LiveData fields here. startViewModel requests
 * two feature flags, whose result arrives later through onFwfResponse. It then picks the form
 * layout from the shop's payment methods and posts a header text. startViewModel,
 * updateIsDebitAccepted and updatePlusLayout all post to paymentHeader, so whichever posts last
 * decides the text shown. createCard reads the number, holder and security-code LiveData and
 * copies them into one shared CreditCard.
 */
package com.renretix.checkout.cardform.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.renretix.R
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.paymentui.cardform.CardForm
import com.renretix.checkout.cardform.tracking.CardFormTracking
import com.renretix.funwithflags.Features
import com.renretix.fwf.businesslogic.entities.FwfFeature
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.model.utils.CountryEnum
import com.renretix.models.extensions.default
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.notNull
import com.renretix.models.extensions.removeSpaces
import com.renretix.models.fwf.FwfResult
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.shopping.Shop
import com.renretix.repository.ResourceProvider
import com.renretix.repository.verticaltext.VerticalTextManager
import com.renretix.repository.verticaltext.VerticalType
import com.renretix.utils.ShopUtils
import com.renretix.utils.payment.CardUtils

class CardFormViewModel : BaseViewModel() {

    /**
     * Starts false and changes only in onFwfResponse, so isDebitCardTypeEnabled sees the flag's
     * value only after that callback has run.
     */
    var validateDebitCard: Boolean = false

    /**
     * Resolved from Koin on first access; LazyThreadSafetyMode.NONE does no locking, so this and
     * the other lazy dependencies should first be touched from a single thread.
     */
    val cardFormTracking: CardFormTracking by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<CardFormTracking>()
    }

    val locationDataRepository: LocationDataRepository by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<LocationDataRepository>()
    }

    val verticalTextManager: VerticalTextManager by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<VerticalTextManager>()
    }

    private val shopUtils: ShopUtils by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<ShopUtils>()
    }

    private val fwfExecutor: FwfExecutor by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<FwfExecutor>()
    }

    /**
     * The same instance is filled and returned by every createCard call, so a card returned
     * earlier changes when createCard runs again.
     */
    internal val creditCard: CreditCard = CreditCard()
    var type: String = String.empty()
    val scanIconVisibility = MutableLiveData(View.GONE)
    val paymentVisibility = MutableLiveData(View.GONE)
    val paymentBrand = MutableLiveData(Int.default())
    val userDocumentVisibility = MutableLiveData(View.GONE)

    val paymentHeader = MutableLiveData(String.empty())
    val paymentHeaderVisibility = MutableLiveData(View.VISIBLE)

    val cardNumber = MutableLiveData(String.empty())
    val cardHolder = MutableLiveData(String.empty())
    val cardSecurity = MutableLiveData(String.empty())
    val document = MutableLiveData(String.empty())

    /**
     * Initial limits for the input fields; updateFieldsByCardBrand later replaces the
     * security-code length.
     */
    val cardNameLength = MutableLiveData(CARD_HOLDER_CHAR_LIMIT)
    val cardCvvLength = MutableLiveData(3)

    val cardExpirationDate = MutableLiveData(String.empty())

    private fun executeFwf() {
        val features = listOf(
            FwfFeature(Features.CARD_SCAN.value, false),
            FwfFeature(Features.AND_BIN_DEBIT_VALIDATION.value, false)
        )

        // The callback can run after startViewModel has returned, so the scan icon stays GONE and
        // debit validation stays off until it does.
        fwfExecutor.getListFeatures(features, true) { fwfExecutableResponse ->
            onFwfResponse(fwfExecutableResponse)
        }
    }

    private fun setFormLayout(shop: Shop) {
        // Only the first method that is online and not WebPay counts; with none, nothing is
        // posted, so paymentVisibility stays GONE and paymentBrand keeps its default.
        val paymentMethod = shop.paymentMethods.filter { item -> !item.isWebPay }.firstOrNull { it.isOnline }
        if (paymentMethod != null) {
            val config =
                when {
                    paymentMethod.isDecidirType -> {
                        CardForm.DecidirForm(R.drawable.image_paymentmethod_decidir)
                    }
                    paymentMethod.isMercadoPagoType -> {
                        userDocumentVisibility.postValue(View.VISIBLE)
                        CardForm.MercadoPagoForm(R.drawable.image_paymentmethod_mercado_pago)
                    }
                    paymentMethod.isSpreedlyType -> {
                        // A null country code is looked up as an empty string; Chile only adds the
                        // document field, since both branches build the same plain Form.
                        val countryEnum = CountryEnum.getEnum(locationDataRepository.getCountryCode() ?: String.empty())

                        if (countryEnum == CountryEnum.CHILE) {
                            userDocumentVisibility.postValue(View.VISIBLE)
                            CardForm.Form()
                        } else {
                            CardForm.Form()
                        }
                    }
                    else -> CardForm.Form()
                }

            // Visibility and brand come from whichever CardForm was chosen above.
            paymentVisibility.postValue(config.visibility)
            paymentBrand.postValue(config.brand)
        }
    }

    internal fun createCard(brand: String, month: String, year: String): CreditCard {
        // Spaces are removed, so "4111 1111 1111 1234" gives suffix "1234" and bin "411111"; if
        // cardNumber holds null, number and bin are null and suffix is empty.
        val number = cardNumber.value?.removeSpaces()

        creditCard.isSelected = true
        creditCard.cardNumber = number
        creditCard.cardTypeLocal = brand
        creditCard.cardType = brand
        creditCard.cardName = CardUtils.getCardBrand(brand)
        creditCard.holderName = cardHolder.value?.trim()
        creditCard.securityCode = cardSecurity.value?.trim()
        creditCard.suffix = number?.takeLast(SUFFIX_LENGTH) ?: String.empty()
        creditCard.bin = cardNumber.value?.removeSpaces()?.take(BIN_LENGTH)
        creditCard.requiresSecurityCode = true

        creditCard.expirationMonth = month
        creditCard.expirationYear = year
        // Only the last two year digits are formatted, so month "07" and year "2027" are passed as
        // "07" and "27", while expirationYear keeps "2027".
        creditCard.expiration = ResourceProvider.getString(
            com.renretix.checkout.R.string.credit_card_expiration,
            month, year.takeLast(LAST_TWO_DIGITS)
        )

        return creditCard
    }

    /**
     * Debit cards count as enabled when the shop is auth-and-capture, or when the flag callback
     * has turned validation on.
     */
    fun isDebitCardTypeEnabled(shop: Shop) =
        shopUtils.isAuthAndCapture(shop) || validateDebitCard

    fun onFwfResponse(fwfExecutableResponse: HashMap<String, FwfResult>) {
        // A flag missing from the response is skipped, so its current value stays in place.
        fwfExecutableResponse[Features.CARD_SCAN.value]?.let {
            cardFormTracking.trackFwf(it)
            scanIconVisibility.postValue(if (it.isEnabled) View.VISIBLE else View.GONE)
        }

        fwfExecutableResponse[Features.AND_BIN_DEBIT_VALIDATION.value]?.let {
            validateDebitCard = it.isEnabled
        }
    }

    internal fun startViewModel(shop: Shop) {
        executeFwf()
        setFormLayout(shop)

        // With a null or empty business type no header is posted and paymentHeader keeps its
        // earlier value.
        if (!shop.businessTypeId.isNullOrEmpty()) {
            paymentHeader.postValue(
                ResourceProvider.getString(
                    com.renretix.checkout.R.string.online_payment_method_header,
                    verticalTextManager.getVerticalText(shop.businessTypeId, VerticalType.THE_LOWERCASE)
                )
            )
        }
    }

    /**
     * Any brand string other than the exact "AMERICAN_EXPRESS" falls back to 3 digits.
     */
    internal fun updateFieldsByCardBrand(cardBrand: String) {
        // American Express cards use a four-digit security code
        cardCvvLength.postValue(
            when (cardBrand) {
                "AMERICAN_EXPRESS" -> 4
                else -> 3
            }
        )
    }

    /**
     * When only credit cards are accepted, this replaces the header text that startViewModel
     * posts.
     */
    internal fun updateIsDebitAccepted(shop: Shop) {
        if (shopUtils.onlyCreditCardAccepted(shop)) {
            paymentHeader.postValue(ResourceProvider.getString(R.string.online_payment_method_only_credit_card))
        }
    }

    internal fun updatePlusLayout(isPlus: Boolean) {
        if (isPlus) {
            paymentHeader.postValue(ResourceProvider.getString(R.string.plus_add_card_indication))
        }
    }

    /**
     * Restores only the number and holder name; the security code, document and expiry fields keep
     * their current values.
     */
    fun updateRejectedCard(rejectedCard: CreditCard) {
        cardNumber.postValue(rejectedCard.cardNumber)
        cardHolder.postValue(rejectedCard.holderName)
    }

    companion object {
        private const val BIN_LENGTH = 6
        private const val SUFFIX_LENGTH = 4
        private const val LAST_TWO_DIGITS = 2
        private const val CARD_HOLDER_CHAR_LIMIT = 26
    }
}
